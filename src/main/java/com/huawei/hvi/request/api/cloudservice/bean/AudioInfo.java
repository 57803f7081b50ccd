/*
 * Holds one audio track's id, language, type and sample address, built either empty or with all
 * four values at once. The two constructors differ in how audioType ends up, and the setters can
 * change any field afterwards.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 音频信息
 * 
 */
public class AudioInfo extends CustomFieldHolder implements Serializable
{
    private static final long serialVersionUID = 7997673504782896931L;

    // 音频ID
    private String audioId;

    // 音频语言
    private String language;

    // 音频类型，默认1
    private String audioType = "1";

    // 音频试听地址
    private String audioSample;

    /**
     * Keeps the field initialisers, so audioType starts as "1" and the other fields are null.
     */
    public AudioInfo() {}

    /**
     * Overwrites audioType with the argument, so passing null here replaces the "1" default with
     * null.
     */
    public AudioInfo(String audioId, String language, String audioType, String audioSample)
    {
        this.audioId = audioId;
        this.language = language;
        this.audioType = audioType;
        this.audioSample = audioSample;
    }

    public String getAudioId()
    {
        return audioId;
    }

    public void setAudioId(String audioId)
    {
        this.audioId = audioId;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    /**
     * Returns "1" for objects made with the no-arg constructor until setAudioType changes it.
     */
    public String getAudioType()
    {
        return audioType;
    }

    public void setAudioType(String audioType)
    {
        this.audioType = audioType;
    }

    public String getAudioSample()
    {
        return audioSample;
    }

    public void setAudioSample(String audioSample)
    {
        this.audioSample = audioSample;
    }
}
