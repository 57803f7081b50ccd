/*
 * Gathers values shared across the feedback code: package names, action strings, byte-size and
 * millisecond limits, state and result codes, and service URLs. The String and int fields built
 * from literals are compile-time constants, which the compiler copies into each class that uses
 * them, so changing one means rebuilding those classes. The two storage directories are instead
 * computed once when the class loads. Its run-time state is the enabled flag, a counter and one
 * lock object.
 */
package com.huawei.feedback;

import android.os.Environment;

public class FeedbackConstants {
    public static final String LCAGENT_PACKAGE = "com.huawei.lcagent";

    public static final String IMONITOR_PACKAGE = "com.huawei.imonitor";

    public static final String EMPTY_STRING = "";

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static final String CROWD_TEST_PACKAGE = "com.huawei.deveco.crowdtest";

    public static final String PHONE_SERVICE_PACKAGE = "com.huawei.phoneservice";

    public static final String UPDATE_RECORD_LIST_BROADCAST = "UpdateRecordListBroadcast";

    public static final int COUNT_LIMIT_20 = 0x14;

    /**
     * Byte count: 6 × 1024 × 1024 = 6,291,456; the other MB sizes here use the same 1024-based
     * scheme.
     */
    public static final int SIZE_LIMIT_6MB = 6 * 0x400 * 0x400;

    public static final int SIZE_5MB = 5 * 0x400 * 0x400;

    public static final int SIZE_1MB = 0x400 * 0x400;

    public static final String ACTION_PROGRESS_SMALL = "com.example.logupload.progressSmall";

    public static final String ACTION_PROGRESS = "com.example.logupload.progress";

    public static final String ACTION_PROGRESS_START = "com.example.logupload.progress.start";

    public static final String ACTION_PROGRESS_CANCEL = "com.example.logupload.progress.cancel";

    public static final String ACTION_PROGRESS_PAUSE = "com.example.logupload.progress.pause";

    /**
     * 0x2710 is 10,000, which is ten seconds if read as milliseconds, as the name says.
     */
    public static final int TIMEOUT_10S = 0x2710;

    public static final int SIZE_8MB = 8 * 0x400 * 0x400;

    public static final int SIZE_2MB = 2 * 0x400 * 0x400;

    public static final String ACTION_AUTO_CHECK = "com.huawei.phoneservice.AUTOCHECK";

    /**
     * Process-wide flag shared by every caller of the accessors below; it starts false each time
     * the class loads.
     */
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        FeedbackConstants.enabled = enabled;
    }

    /**
     * Process-wide counter starting at 0 on class load; setCount overwrites it, and nothing here
     * increments it.
     */
    private static int count = 0;

    public static int getCount() {
        return count;
    }

    public static void setCount(int count) {
        FeedbackConstants.count = count;
    }

    public static final int ALPHABET_SIZE_26 = 26;

    public static final int SIZE_800KB = 800 * 1024;
 
    public static final int SIZE_700KB = 700 * 1024;

    public static final int SIZE_400KB = 400 * 1024;

    public static final int SIZE_300KB = 300 * 1024;

    /**
     * 1536 × 1024 = 1,572,864 bytes, exactly 1.5 × SIZE_1MB.
     */
    public static final int SIZE_1_5MB = 1536 * 1024;
 
    public static final int ERROR_CODE_324 = 324;

    public static final String ACTION_UPLOAD_REQUEST = "com.huawei.lcagent.UPLOAD_REQUEST";

    public static final String ACTION_AUTO_UPLOAD_REQUEST = "com.huawei.phoneservice.AUTOUPLOAD_REQUEST";

    public static final String ACTION_AUTO_UPLOAD_DELETE = "com.huawei.phoneservice.AUTOUPLOAD_DELETE";

    public static final long PROGRESS_STEP_100 = 100;

    /**
     * A single shared object instance that can serve as a common monitor; its identity, not its
     * content, is what matters.
     */
    public static final Object LOCK = new Object();

    public static final int ERROR_CODE_NEGATIVE = -0x6d;

    public static final int FLAG_ENABLED = 0x01;

    public static final int FLAG_TRUE_ONE = 0x01;

    public static final int TIMEOUT_500_MS = 500;

    /**
     * Same value as TIMEOUT_500_MS but a separate constant, so changing one leaves the other at
     * 500.
     */
    public static final int DELAY_500_MS = 500;

    public static final int TEN_MINUTES_MS = 10 * 60 * 1000;

    public static final int ONE_HOUR_MS = 60 * 60 * 1000;

    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000, which still fits in an int (max 2,147,483,647); a
     * span of about 25 days or more would overflow.
     */
    public static final int THREE_DAYS_MS = 3 * 24 * 60 * 60 * 1000;

    public static final String EXTERNAL_OPER_SERVICE = "com.huawei.logupload.ExternalOperService";

    public static final String ENCRYPTION_ALGORITHM = "AESV2";

    public static final String LOG_TYPE_ONE = "1";

    public static final String LOG_TYPE_TWO = "2";

    /**
     * Not a compile-time constant: it is evaluated once during class initialization from the
     * external storage root, so it keeps that path for the life of the process.
     */
    public static final String LOG_CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.huawei.lcagent/cache";

    public static final String PHONE_SERVICE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/phoneservice";
 
    public static final String IMAGE_DIR_SUFFIX = "/phoneservice/image";
 
    public static final String OPS_DATA_URL = "https://opsdata.example/sdkv2";
     
    public static final String PERMISSION_WRITE_MEDIA_STORAGE = "android.permission.WRITE_MEDIA_STORAGE";
    /**
     * Same byte count as SIZE_5MB (5,242,880), written with decimal 1024 instead of hex 0x400.
     */
    public static final int MAX_FILE_SIZE_5MB = 5 * 1024 * 1024;
    
    public static final int MAX_HOURS_24 = 24;
    
	public static final int SDK_VERSION_CODE = 907121999;
	
    public static final int STATE_CODE_0 = 0x00;

    public static final int STATE_CODE_1 = 0x01;

    public static final int STATE_CODE_2 = 0x02;
 
    public static final int STATE_CODE_3 = 0x03;
 
    public static final int STATE_CODE_4 = 0x04;
    
    public static final int RESULT_CODE_2001 = 2001; 

    public static final int RESULT_CODE_2002 = 2002; 

    public static final int RESULT_CODE_2005 = 2005; 

    public static final int RESULT_CODE_2007 = 2007; 
    
	/**
	 * The _ALT codes repeat the values of STATE_CODE_1 to STATE_CODE_3 but are independent
	 * constants.
	 */
	public static final int STATE_CODE_1_ALT = 0x01;

	public static final int STATE_CODE_2_ALT = 0x02;
 
	public static final int STATE_CODE_3_ALT = 0x03;
	
	public static final int KEY_LENGTH_16 = 16;
    
    public static final int BUFFER_SIZE_8 = 8;

    public static final int HOURS_IN_DAY = 24;

    // Service URL
    public static final String ISERVICE_HOST = "service.example";

    public static final String DEFAULT_IMEI = "000000000000000";

    public static final String ISERVICE_BASE_URL = "https://service.example/osg/";
    
    /**
     * Same host and path as ISERVICE_BASE_URL, with the HTTPS default port 443 written out; the
     * URL constants below are built on this one.
     */
    public static final String ISERVICE_BASE_URL_PORT="https://service.example:443/osg/";
    
    public static final String GET_CONFIG_PATH = "v2/getConfig.htm";

    public static final String DEFAULT_DEVICE_ID="000000000000000";

    public static final String PATH_ADD_ANSWER_SCORE = "feedbackAction!addAnswerScore.htm";

    /**
     * The concatenation is done at compile time; the base ends in a slash, so each path is
     * appended without one.
     */
    public static final String URL_ADD_QUESTION = ISERVICE_BASE_URL_PORT + "feedbackAction!addQuestion.htm";

    public static final String URL_GET_RESP_MSG = ISERVICE_BASE_URL_PORT + "feedbackAction!getRespMsg.htm";

    public static final String URL_BATCH_GET_RESP_MSG = ISERVICE_BASE_URL_PORT + "feedbackBatchAction!getRespMsg.htm";
    
    public static final String URL_ADD_ANSWER_SCORE = ISERVICE_BASE_URL_PORT + PATH_ADD_ANSWER_SCORE;
    
    public static final String URL_BASE = ISERVICE_BASE_URL_PORT;
    
    public static final int STATUS_CODE_51 = 51;
    public static final String EXTRA_MSG_VALUE = "msg_value";
    public static final String EXTRA_PACKAGE_NAME = "package_name";

    public static final int REQUEST_CODE_1001 = 1001;
	
	public static final int RETRY_COUNT_4 = 4;

}
