package com.belsanex.cn.ganga.base;

import android.content.Context;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Replacement for the aggregator framework's request to its signature server, a plain stand-in
 * that answers on this machine at once: state 0 and the MD5 hex of the request's bytes.
 */
public class ComReq {
    public void request(Context context, IPW body, int requestType, int responseType, IHttpListener listener) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(body.toByteArray());
            IPW reply = new IPW();
            reply.write(new byte[] {0}, 0, 1);
            reply.writeUTF8WithLength(String.format("%032x", new BigInteger(1, digest)), 2);
            listener.response(true, new IPR(reply.toByteArray()), "");
        } catch (Exception ex) {
            listener.response(false, null, ex.getMessage());
        }
    }
}
