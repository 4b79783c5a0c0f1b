// Stand-in for AMap's GeocodeResult: a forward-geocoding answer; the code never asks for one.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
