package com.mivario.circle;

import com.mivario.circle.activities.MainActivity;
import com.mivario.circle.utils.UserInfoUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class LoginTest extends AppTest {
    @Test public void loginStoresTheSessionAndOpensMain() throws Exception {
        account("13800000001", "secret1");
        MainActivity main = login("13800000001", "secret1");
        assertNotNull(UserInfoUtils.getToken());
        assertEquals("13800000001", UserInfoUtils.getPhoneNum());
        settle(500);
        System.out.println(texts(main.getWindow().getDecorView()));
    }
}
