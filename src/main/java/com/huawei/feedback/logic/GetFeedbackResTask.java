/*
 * Polls a feedback URL with GET requests until the body parses as a JSON object holding
 * questionId, answer and picUrl, then reports to the caller's Handler. run() makes one attempt,
 * then retries every three seconds, stopping after five retries or on interrupt. It sends 2001
 * with a FeedbackResponse on success and 2002 otherwise.
 */
package com.huawei.feedback.logic;

import android.os.Handler;
import android.os.Message;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.huawei.feedback.HttpHelper;
import com.huawei.feedback.bean.FeedbackResponse;
import com.huawei.phoneserviceuni.common.util.Logger;

public class GetFeedbackResTask implements Runnable {
    private static final String TAG = "GetFeedbackResTask";
    private String url = null;      // 私有变量
    private Handler resultHandler = null;   // 私有变量
    /**
     * Set only by parseResponse when all three fields parse, and read by run() to build the
     * success message.
     */
    private FeedbackResponse response = null;   // 私有变量

    public GetFeedbackResTask(String pUrl, Handler pHandler) {
        Logger.info(TAG, "GetFeedbackResTask was contructed ");
        this.url = pUrl;
        this.resultHandler = pHandler;
    }

    @Override
    public void run() {
        String msgResponse = fetchResponse(url);
        int time = 0;
        boolean isRes = parseResponse(msgResponse);
        // At most six fetches happen: the first one plus five retries, about fifteen seconds of
        // sleep in the worst case.
        while (!isRes) {
            try {
                // 设置休眠时间
                int sleepTime = 3000;
                Thread.sleep(sleepTime);
            } catch (InterruptedException pInterruptException) {
                Logger.error(TAG, "thread sleep error");
                // Restores the interrupt flag before leaving the loop, so the task ends by sending
                // the failure message.
                Thread.currentThread().interrupt();
                break;
            }
            msgResponse = fetchResponse(url);
            isRes = parseResponse(msgResponse);
            time++;
            Logger.info(TAG, " retry getFeedbackResponse,time is "
                    + time);
            // The count is checked after the retry, so the fifth retry's result is still used in
            // the check below.
            if (time == 5) {
                break;
            }
        }
        if (isRes && response != null) {
            Message message = Message.obtain();
            // 发送成功消息
            message.what = 2001;
            message.obj = response;
            resultHandler.sendMessage(message);
        } else {
            // 发送失败消息
            Message message = Message.obtain();
            message.what = 2002;
            resultHandler.sendMessage(message);
        }
    }

    /**
     * Static and free of instance state, so it can be called without running the polling task.
     */
    public static String fetchResponse(String url) {
        // 打开url并发送GET请求
        HttpURLConnection con = HttpHelper.openConnection(url, "GET");
        // An empty string here makes parseResponse return false, and the caller counts it as a
        // failed attempt.
        if (null == con) {
            // 连接为空时返回空字符串
            return "";
        }
        // 读取响应
        return HttpHelper.readResponse(con);
    }

    /**
     * Returns true only when the text is a JSON object and all three keys are present. A missing
     * key makes getString throw, which is caught, so the result is false.
     */
    private boolean parseResponse(String apacheResponse) {
        if (apacheResponse != null) {
            try {
                Object parseObjObject = new JSONTokener(apacheResponse)
                        .nextValue();
                if (parseObjObject != null
                        && parseObjObject instanceof JSONObject) {
                    JSONObject responseUrl = (JSONObject) parseObjObject;
                    String questionId = responseUrl.getString("questionId");
                    String answer = responseUrl.getString("answer");
                    String picUrl = responseUrl.getString("picUrl");
                    // 保存反馈回复
                    response = new FeedbackResponse();
                    // questionId 用于设置反馈问题的唯一 ID
                    response.setQuestionId(questionId);
                    // answer 用于设置反馈问题的回复内容
                    response.setAnswer(answer);
                    // picUrl 用于设置回复中用于附带的图片地址
                    response.setPicUrl(picUrl);
                    return true;
                }
            } catch (JSONException hwJsonExptionParseResonse) {
                Logger.error(TAG,
                        "parse feedback response error,error is json exc ");
            }
        }
        return false;
    }
}
