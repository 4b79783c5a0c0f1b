package com.mivario.circle.response;

import com.google.gson.annotations.Expose;
import com.mivario.circle.base.BaseResponse;

import java.util.List;

//版本检测应答
public class AppResponse extends BaseResponse {

    @Expose
    private List<App> apps;

    public List<App> getApps() {
        return apps;
    }

    /**
     * One app: version_code is the newest versionCode as text, down_url its apk (may be null).
     */
    public static class App {

        @Expose
        private String version_code;

        @Expose
        private String down_url;

        public String getVersion_code() {
            return version_code;
        }

        public String getDown_url() {
            return down_url;
        }
    }
}
