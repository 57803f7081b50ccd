/*
 * Holds the string keys for the parameters of a feedback request, covering device, question,
 * upload and app details. Each constant's value equals its own name, except problemRecordTag.
 */
package com.huawei.feedback.logic;

import java.io.Serializable;

/**
 * Has only static constants and no instance fields, so a serialized instance carries no data
 * beyond its class.
 */
public class FeedbackParams implements Serializable{

    /**
     * A fixed id keeps serialized instances readable as long as the class stays compatible.
     */
    private static final long serialVersionUID = -7713876732166580069L;

    public static final String deviceType = "deviceType";//设备型号
    
    public static final String sysVersion = "sysVersion";//ROM版本
    
    public static final String deviceID = "deviceID";//设备唯一标识
    
    public static final String deviceToken = "deviceToken";//用户token
    
    public static final String contactAddress = "contactAddress";//联系人地址
    
    public static final String question = "question";//问题描述

    public static final String questionType = "questionType";// 问题类型
    
    public static final String screenshot = "screenshot";//截屏图片
    
    public static final String problemRecord = "problemRecord";//问题记录
    
    public static final String versionID = "versionID";//版本号
    
    public static final String pQuestionId = "pQuestionId";//父问题编号
    
    public static final String appId = "appId";//应用ID
    
    public static final String isUploadLog = "isUploadLog";// 是否上传日志

    public static final String frequency = "frequency";// 频率

    public static final String uploadFileName = "uploadFileName";// 上传文件名

    /**
     * Its value is the same as problemRecord, so both keys address one entry in a map, and a put
     * under one replaces the other.
     */
    public static final String problemRecordTag = "problemRecord";// 与problemRecord同值的键
    
    public static final String isPush = "isPush";// 是否推送

    public static final String apkType = "apkType";//apk类型
    
    public static final String appPackageName = "appPackageName";//应用包名
    
    public static final String appVersion = "appVersion";//应用版本
}
