/*
 * Signs the .ASPXAUTH cookie from an Ion instance's cookie store with HMAC-SHA512, keyed by the
 * header_key string resource, and adds the Base64 signature to a request builder as the
 * X-XSRF-TOKEN header; addSecurityHeader finds the cookie and generateHMAC computes the value.
 */
package com.brarivel.oglmapper.login;

import android.content.Context;
import android.util.Base64;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.brarivel.oglmapper.R;

import java.net.HttpCookie;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class IonSecuriyHeaderSupport {



    /**
     * Only the first cookie named .ASPXAUTH is used; with no middleware, no store, no such cookie,
     * or on any exception, the builder gets no header.
     */
    public static void addSecurityHeader(Builders.Any.B ionBuilder, Ion mIon, Context context) {
        try {
            if (mIon.getCookieMiddleware() != null && mIon.getCookieMiddleware().getCookieStore() != null) {
                List<HttpCookie> cookies = mIon.getCookieMiddleware().getCookieStore().getCookies();
                for (HttpCookie httpCookie : cookies) {
                    if (httpCookie.getName().equals(".ASPXAUTH")) {
                        ionBuilder.addHeader("X-XSRF-TOKEN", generateHMAC(httpCookie.getValue() ,context.getString(R.string.header_key)));
                        return;

                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns an empty string when the MAC cannot be built or run.
     */
    private static String generateHMAC(String datas,String key){
        String result="";
        try {
            byte[] keyBytes = key.getBytes();
            byte[] datasBytes=datas.getBytes();
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes,"HmacSHA512");
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(datasBytes);
            // NO_WRAP keeps line breaks out of the header value.
            result=Base64.encodeToString(rawHmac, Base64.NO_WRAP);

        }catch (Exception e){
            e.toString();

        }

        return result;
    }


    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();

}
