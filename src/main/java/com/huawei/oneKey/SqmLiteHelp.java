/*
 * Reads the diagnose.txt asset once, parses it as a JSON array of diagnosis entries and keeps them
 * in a map keyed by traceId. OneKeyUtils calls queryDiagnoseFromDatabase with a trace key and the
 * split record fields to build a DiagnoseModel from the matching entry. The instance is a
 * lock-guarded singleton, so the context given on the first getInstance call is the only one ever
 * used. getDetailDecodeType separately maps a decode-mode code to a label.
 */
package com.huawei.oneKey;

import android.content.Context;
import android.util.Log;

import com.huawei.dmpbase.DmpLock;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SqmLiteHelp {
    private static final String TAG = "Haplayer_SqmLiteHelp";

    private String assetText = null;

    private Context mContext;

    private static volatile SqmLiteHelp dbHelp = null;  //单例模式,暴露出唯一SqmLiteHelp的引用
    private static final DmpLock sqmInitLock = new DmpLock();// 锁

    private static final String MEDIA_INFO_DECODE_STYLE = "1001";

    /**
     * Keyed by traceId; an entry with a repeated traceId replaces the earlier one.
     */
    private Map<String, DiagnoseNode> list = new HashMap<String, DiagnoseNode>();

    private SqmLiteHelp(Context context) {
        Log.i(TAG, "SqmLiteHelp");
        mContext = context;
        assetText = readAssetFile();
        // If the asset read fails, the text is empty or partial and JSONArray throws. An entry
        // missing one of the seven keys, or whose errorCode cannot be read as an int, also throws.
        // Parsing stops there, entries already added stay, and lookups for the rest return null.
        try {
            JSONArray jsonArray = new JSONArray(assetText);
            for (int i = 0; i < jsonArray.length(); i++) {
                // 获取每一个JsonObject对象
                JSONObject myjsonobject = (JSONObject) jsonArray.get(i);
                DiagnoseNode diagnoseNode = new DiagnoseNode();
                diagnoseNode.traceId = myjsonobject.getString("traceId");
                diagnoseNode.errorCode = myjsonobject.getInt("errorCode");
                diagnoseNode.description = myjsonobject.getString("description");
                diagnoseNode.descriptionEnglish = myjsonobject.getString("descriptionEnglish");
                diagnoseNode.solution = myjsonobject.getString("solution");
                diagnoseNode.solutionEnglish = myjsonobject.getString("solutionEnglish");
                diagnoseNode.status = myjsonobject.getString("status");
                list.put(diagnoseNode.traceId, diagnoseNode);
            }
        } catch (JSONException e) {
            Log.w(TAG, "SqmLiteHelp:" + e.getMessage());
        }
    }

    /**
     * 获取操作SqmLiteHelp的实例
     */
    public static SqmLiteHelp getInstance(Context context) {
        // Double-checked under sqmInitLock; dbHelp is volatile so other threads see a fully built
        // instance.
        if (dbHelp == null) {
            synchronized (sqmInitLock) {
                if (dbHelp == null) {
                    dbHelp = new SqmLiteHelp(context);
                }
            }
        }

        return dbHelp;
    }

    private String readAssetFile() {
        InputStreamReader isr = null;
        StringBuilder resultBuilder = new StringBuilder();
        try {
            // Read as UTF-8 in 8 KB chunks until read() returns -1; the loop also stops on a zero
            // count.
            isr = new InputStreamReader(mContext.getAssets().open("diagnose.txt"), "UTF-8");
            char[] buffer = new char[8 * 1024];
            int count = 0;
            while ((count = isr.read(buffer)) > 0) {
                resultBuilder.append(buffer, 0, count);
            }
        } catch (IOException e) {
            Log.w(TAG, "readAssetFile: " + e.getMessage());
        } finally {
            // The reader is closed in finally so it is released whether the read ends normally or
            // by an IOException.
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    Log.w(TAG, "readAssetFile: " + e.getMessage());
                }
            }
        }
        return resultBuilder.toString();
    }

    /**
     * 查找诊断信息
     * @param seedKey 查询的键
     */
    public synchronized DiagnoseModel queryDiagnoseFromDatabase(String seedKey, String[] array) {
        // The map is written only in the constructor. Each hit returns a new model built from the
        // entry and the record's fields, and a traceId with no entry returns null.
        DiagnoseNode diagnoseNode = list.get(seedKey);
        if (diagnoseNode != null) {
            return new DiagnoseModel(diagnoseNode, array);
        }
        return null;
    }

    public String getDetailDecodeType(int informationCode) {
        String strResult;
        // Codes 0 to 5 map to fixed labels, so 2 gives "stagefright hard to decode"; any other
        // code gives "NA".
        switch (informationCode) {
            case 0:
                strResult = "auto decode";
                break;
            case 1:
                strResult = "PE Soft decode";
                break;
            case 2:
                strResult = "stagefright hard to decode";
                break;
            case 3:
                strResult = "Sharkplayer native decode";
                break;
            case 4:
                strResult = "Android native decode";
                break;
            case 5:
                strResult = "PE soft skia decode";
                break;
            default:
                strResult = "NA";
                break;
        }
        return strResult;
    }

}
