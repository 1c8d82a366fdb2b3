/*
 * Declares the app's custom permission name as a single string constant.
 */
package com.gardalix.buycarforprice;

public final class Manifest { 
    public static final class permission { 
        public static final String buycarforprice="getui.permission.GetuiService.com.buycar.buycarforprice";
    }
}
