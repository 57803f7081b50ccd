/*
 * Reads the raw JSON reply and stores a normalized result code, plus the raw text on failure, in
 * the response's extra-message map. The getters later read them back. A numeric retCode of 0 gives
 * 0; 2 gives -2; 6 gives -4; any other number gives -3. Without a numeric retCode, a numeric
 * status gives -1 and anything else -3, and unparseable text also gives -3.
 */
package com.huawei.hvi.request.api.sina.convert;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;

/**
 * SinaRespResolver
 *
 */
public final class SinaRespResolver {

    /**
     * Keys into the response's extra-message map; both the resolver and the getters must use them.
     */
    private static final String KEY_SINA_REQ_RESULT_CODE = "SinaReqResultCode";

    private static final String KEY_SINA_REQ_RESULT_MSG = "SinaReqResultMsg";

    /**
     * resolve
     *
     * @param string
     *            string
     * @param response
     *            HttpResponse
     * @return void
     */
    public static void resolve(String string, HttpResponse response) {
        parseResult(string, response);
    }

    /**
     * getResultCode
     *
     * @param response
     *            HttpResponse
     * @return int
     */
    public static int getResultCode(HttpResponse response) {
        Object code = response.getMoreMsg(KEY_SINA_REQ_RESULT_CODE);
        // When no code was stored, or it is not an Integer, the result defaults to -3.
        return code instanceof Integer ? (int) code : -3;
    }

    /**
     * getResultMessage
     *
     * @param response
     *            HttpResponse
     * @return String
     */
    public static String getResultMessage(HttpResponse response) {
        Object d = response.getMoreMsg(KEY_SINA_REQ_RESULT_MSG);
        // The success path stores no message, so a response with code 0 yields null here;
        // otherwise the stored raw text comes back prefixed with "Failed Response: ".
        return d instanceof String ? "Failed Response: " + d : null;
    }

    // 解析
    private static void parseResult(String string, HttpResponse response) {
        JSONObject jObj = null;

        try {
            jObj = JSONObject.parseObject(string);
        } catch (JSONException e) {
            HviLogger.error("SinaRespResolver", "parseObject error! cause: " + e.getCause());
        }

        if (jObj == null) {
            // When parsing throws or yields null, the stored message is a fixed text instead of
            // the raw reply.
            setResult("parseObject error!", response, -3);
        } else {
            // 根据json中的retCode设置resultCode
            Object retCode = jObj.get("retCode");
            // Only an Integer counts; a retCode given as a string such as "0" falls through to the
            // status check.
            if (retCode instanceof Integer) {
                int sinaCode = (int) retCode;
                if (sinaCode == 0) {
                    response.addMoreMsg(KEY_SINA_REQ_RESULT_CODE, 0);
                } else if (2 == sinaCode) {
                    setResult(string, response, -2);
                } else if (6 == sinaCode) {
                    setResult(string, response, -4);
                } else {
                    setResult(string, response, -3);
                }
            } else {
                // A numeric status is consulted only when retCode is absent or not numeric, and
                // always maps to -1 whatever its value.
                Object status = jObj.get("status");
                if (status instanceof Integer) {
                    setResult(string, response, -1);
                } else {
                    HviLogger.info("SinaRespResolver",
                            "response is illegal! no status code and no retCode!");
                    setResult(string, response, -3);
                }
            }
        }
    }

    /**
     * Stores the code and the message together, so every failure path leaves both entries set.
     */
    private static void setResult(String s, HttpResponse r, int code) {
        r.addMoreMsg(KEY_SINA_REQ_RESULT_CODE, code);
        r.addMoreMsg(KEY_SINA_REQ_RESULT_MSG, s);
    }
}
