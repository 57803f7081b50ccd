/*
 * Holds one diagnosis record made of a trace id, an error code, a log level, detail and solution
 * texts in two languages, and a time string. It can be passed through an Android Parcel or by Java
 * serialization. The constructor that takes a DiagnoseNode and a string array builds a record from
 * a node template plus a split entry. Element 1 of that array is the time, and the elements from
 * index 3 on fill the placeholders in both description texts.
 */
package com.huawei.oneKey;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.dmpbase.DmpLog;

import java.io.Serializable;
import java.net.URLDecoder;

public class DiagnoseModel implements Parcelable, Serializable {
    public static final Parcelable.Creator<DiagnoseModel> CREATOR = new Parcelable.Creator<DiagnoseModel>() {
        public DiagnoseModel createFromParcel(Parcel in) {
            return new DiagnoseModel(in);
        }

        public DiagnoseModel[] newArray(int size) {
            return new DiagnoseModel[size];
        }
    };

    private static final long serialVersionUID = 6871771634728782015L;

    private static final String TAG = "DiagnoseModel";

    private String traceId;

    private int errorCodeId;

    private int logLevel;

    private String detailInfo;

    private String detailEnglish;

    private String solution;

    private String solutionEnglish;

    private String time;

    public String getTraceId() {
        return this.traceId;
    }

    public void setTraceId(String paramString) {
        this.traceId = paramString;
    }

    public int getErrorCodeId() {
        return this.errorCodeId;
    }

    public void setErrorCodeId(int paramInt) {
        this.errorCodeId = paramInt;
    }

    public int getLogLevel() {
        return this.logLevel;
    }

    public void setLogLevel(int paramInt) {
        this.logLevel = paramInt;
    }

    public String getDetailInfo() {
        return this.detailInfo;
    }

    public void setDetailInfo(String paramString) {
        this.detailInfo = paramString;
    }

    public String getDetailEnglish() {
        return this.detailEnglish;
    }

    public void setDetailEnglish(String paramString) {
        this.detailEnglish = paramString;
    }

    public String getSolution() {
        return this.solution;
    }

    public void setSolution(String paramString) {
        this.solution = paramString;
    }

    public String getSolutionEnglish() {
        return this.solutionEnglish;
    }

    public void setSolutionEnglish(String paramString) {
        this.solutionEnglish = paramString;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String paramString) {
        this.time = paramString;
    }

    public static long getSerialversionuid() {
        return 6871771634728782015L;
    }

    public int describeContents() {
        return 0;
    }

    public DiagnoseModel(String traceId, int errorCodeId, int logLevel, String detailInfo, String detailEnglish,
            String solution, String solutionEnglish, String time) {
        this.traceId = traceId;
        this.errorCodeId = errorCodeId;
        this.logLevel = logLevel;
        this.detailInfo = detailInfo;
        this.detailEnglish = detailEnglish;
        this.solution = solution;
        this.solutionEnglish = solutionEnglish;
        this.time = time;
    }

    /**
     * s must have at least two elements and node must not be null, or this throws. The status
     * string is turned into the numeric log level by getLogLevel.
     */
    public DiagnoseModel(DiagnoseNode node, String[] s) {
        setTime(s[1]);
        setTraceId((node.traceId));
        setErrorCodeId(node.errorCode);
        setDetailInfo(replaceInfo(node.description, s));
        setDetailEnglish(replaceInfo(node.descriptionEnglish, s));
        setSolution(node.solution);
        setSolutionEnglish(node.solutionEnglish);
        setLogLevel(getLogLevel(node.status));
    }

    // Fills the %n$s placeholders with the arguments starting at index 3.
    private String replaceInfo(String info, String[] str) {
        String result = info;
        if (info == null) {
            result = null;
        } else if (info.contains("%1$s")) {
            StringBuffer res = new StringBuffer("");
            // The number inside each marker is ignored, and arguments are placed in order after
            // each piece. For example, "Disk %1$s on %2$s" with s = {a, b, c, "C:", "host"} splits
            // into "Disk " and " on " and yields "Disk C: on host". Text without "%1$s" is
            // returned untouched, and pieces beyond the last argument are joined with the markers
            // dropped.
            String[] temp = info.split("%[1-9]\\$s");
            for (int i = 0; i <= temp.length - 1; i++) {
                res.append(temp[i]);
                if (str.length - 1 >= i + 3)
                    res.append(decodeSpecialSign(str[i + 3]));
            }
            result = res.toString();
        }
        return result;
    }

    /**
     * Only values wrapped in '$' are changed: the dollars are stripped and the rest is URL-decoded
     * as UTF-8, so "$a%20b$" becomes "a b". If decoding fails, the stripped but undecoded text is
     * returned. A lone "$" makes substring throw, so it comes back unchanged.
     */
    private String decodeSpecialSign(String info) {
        String result = info;
        if (info != null &&
            !info.equals("") && info.startsWith("$") && info
            .endsWith("$"))
            try {
                result = info.substring(1, info.length() - 1);
                result = URLDecoder.decode(result, "utf-8");
            } catch (Exception e) {
                DmpLog.e("DiagnoseModel", "DiagnoseModel: " + e.getMessage());
            }
        return result;
    }

    /**
     * INFO, WARN and ERROR map to 1, 2 and 3, and null or any other string maps to 0.
     */
    private int getLogLevel(String info) {
        int result = 0;
        if (info != null)
            if (info.equals("DmpLog.LOG_INFO")) {
                result = 1;
            } else if (info.equals("DmpLog.LOG_WARN")) {
                result = 2;
            } else if (info.equals("DmpLog.LOG_ERROR")) {
                result = 3;
            }
        return result;
    }

    public DiagnoseModel() {
    }

    /**
     * Writes the fields in the same order that the private Parcel constructor reads them back, so
     * both must change together.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.traceId);
        dest.writeInt(this.errorCodeId);
        dest.writeInt(this.logLevel);
        dest.writeString(this.detailInfo);
        dest.writeString(this.detailEnglish);
        dest.writeString(this.solution);
        dest.writeString(this.solutionEnglish);
        dest.writeString(this.time);
    }

    private DiagnoseModel(Parcel in) {
        this.traceId = in.readString();
        this.errorCodeId = in.readInt();
        this.logLevel = in.readInt();
        this.detailInfo = in.readString();
        this.detailEnglish = in.readString();
        this.solution = in.readString();
        this.solutionEnglish = in.readString();
        this.time = in.readString();
    }

    public String toString() {
        return "traceId:" + this.traceId + ",errorCodeId:" + this.errorCodeId + ",logLevel:" + this.logLevel + ";detailInfo:" + this.detailInfo + ",detailEnglish:" + this.detailEnglish + ";solution:" + this.solution + ";solutionEnglish:" + this.solutionEnglish + ",time:" + this.time;
    }
}
