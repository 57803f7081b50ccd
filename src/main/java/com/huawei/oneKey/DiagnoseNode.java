package com.huawei.oneKey;

/**
 * One entry of the diagnose table (asset diagnose.txt), keyed by traceId.
 */
public class DiagnoseNode {
    public String traceId;

    public int errorCode;

    public String description;

    public String descriptionEnglish;

    public String solution;

    public String solutionEnglish;

    /**
     * Level of the entry, turned into a log level by DiagnoseModel.
     */
    public String status;
}
