/*
 * Describes one playable source of an episode: stream address, definition, provider ids, timing,
 * flags, audio list, package, and play or download parameters. Most members are plain accessors.
 * The exception is setFormat, which stores a compact format code and then splits it into protocol,
 * codec and DRM enums, using three static lookup tables that are filled once when the class loads.
 * A one-character code names only the protocol and implies H264 without DRM. A code of four or
 * more characters is read from its end: the last character is the DRM, the two before it are the
 * codec, and everything earlier is the protocol.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.ability.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 剧集播放资源详细信息
 *
 */
public class VolumeSourceInfo extends CustomFieldHolder implements Serializable {

    private static final long serialVersionUID = 9039461088100717529L;

    /**
     * 编码字段长度 - 新版本
     */
    private static final int FORMAT_CODEC_LEN = 2;

    /**
     * DRM字段长度 - 新版本
     */
    private static final int FORMAT_DRM_STR_LEN = 1;

    /**
     * 播放协议(新版本)-HLS
     */
    private static final String FORMAT_PROTOCOL_HLS = "2";
    /**
     * 播放协议(新版本)-DASH
     */
    private static final String FORMAT_PROTOCOL_DASH = "4";
    /**
     * 播放编码(新版本)-04-H264
     */
    private static final String FORMAT_CODEC_H264 = "04";
    /**
     * 播放编码(新版本)-05-H265
     */
    private static final String FORMAT_CODEC_H265 = "05";
    /**
     * 播放DRM(新版本)-0-无DRM
     */
    private static final String FORMAT_DRM_NO = "0";
    /**
     * 播放DRM(新版本)-1-PLAYREADY
     */
    private static final String FORMAT_DRM_PLAYREADY = "1";
    /**
     * 播放DRM(新版本)-2-WIDEWINE
     */
    private static final String FORMAT_DRM_WIDEWINE = "2";
    /**
     * 格式长度 - 旧版本
     */
    private static final int OLD_VERSION_FORMAT_LEN = 1;
    /**
     * 格式映射协议
     */
    private static final HashMap<String, FormatProtocol> FORMAT_PROTOCOL_MAP = new HashMap<String, FormatProtocol>();
    /**
     * 格式映射编码
     */
    private static final HashMap<String, FormatCodec> FORMAT_CODEC_MAP = new HashMap<String, FormatCodec>();
    /**
     * 格式映射加密
     */
    private static final HashMap<String, FormatDrm> FORMAT_DRM_MAP = new HashMap<String, FormatDrm>();
    /**
     * 清晰度对应的内容包
     */
    private VodPackage definitionPackage;

    /**
     * 内容编码
     */
    private String contentCode;

    /**
     * 视频格式
     */
    private String videoFormat;

    /**
     * 下载参数
     */
    private String downloadParam;

    /**
     * 播放参数
     */
    private String playParam;

    /**
     * 清晰度付费类型
     */
    private int definitionPayType;

    static {
        // The three tables are filled once here and only read afterwards. A code that is not a key
        // in the matching table leaves the corresponding enum untouched.
        FORMAT_PROTOCOL_MAP.put(FORMAT_PROTOCOL_HLS, FormatProtocol.HLS);
        FORMAT_PROTOCOL_MAP.put(FORMAT_PROTOCOL_DASH, FormatProtocol.DASH);

        FORMAT_CODEC_MAP.put(FORMAT_CODEC_H264, FormatCodec.H264);
        FORMAT_CODEC_MAP.put(FORMAT_CODEC_H265, FormatCodec.H265);

        FORMAT_DRM_MAP.put(FORMAT_DRM_NO, FormatDrm.NODRM);
        FORMAT_DRM_MAP.put(FORMAT_DRM_PLAYREADY, FormatDrm.PLAYREADY);
        FORMAT_DRM_MAP.put(FORMAT_DRM_WIDEWINE, FormatDrm.WIDEWINE);
    }

    /**
     * Each enum lists UNKNOWN first, but no lookup table maps to it, so parsing never produces
     * UNKNOWN. A field holds it only if a direct setter or other code writes it, and an unparsed
     * field otherwise stays null.
     */
    public enum FormatProtocol {
        UNKNOWN, HLS, DASH
    }

    public enum FormatCodec {
        UNKNOWN, H264, H265
    }

    public enum FormatDrm {
        UNKNOWN, NODRM, PLAYREADY, WIDEWINE
    }

    /**
     * 清晰度对应各音频属性
     */
    private List<AudioInfo> audio;

    /**
     * 清晰度
     */
    private int definition = 2;

    /**
     * Service Provider's Identity
     */
    private int spId;

    /**
     * Service Provider's volume id
     */
    private String spVolumeId;

    /**
     * 流媒体地址
     */
    private String url;

    /**
     * 上线时间
     */
    private String onlineTime;

    /**
     * 生效时间
     */
    private String activeTime;

    /**
     * 流时长
     */
    private int duration;

    /**
     * 片头标识
     */
    private int titlesFlag;

    /**
     * 片尾标识
     */
    private int tailleaderFlag;

    /**
     * 字幕
     */
    private String subtitle;

    /**
     * 预览
     */
    private int preview;

    /**
     * 媒体Id
     */
    private String mediaId;

    /**
     * 格式
     * 该字段聚合了protocol、codec、drm等信息，设置时自动在内部解析至
     *  formatProtocol，formatCodec，formatDrm
     */
    private String format;

    /**
     * Protocol
     */
    private FormatProtocol formatProtocol;

    /**
     * Codec
     */
    private FormatCodec formatCodec;

    /**
     * Drm
     */
    private FormatDrm formatDrm;

    /**
     * 文件大小
     */
    private int fileSize;

    public List<AudioInfo> getAudio() {
        return audio;
    }

    public void setAudio(List<AudioInfo> audio) {
        this.audio = audio;
    }

    /**
     * Reads 2 until set, since the field is initialised to 2.
     */
    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public int getSpId() {
        return spId;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public String getSpVolumeId() {
        return spVolumeId;
    }

    public void setSpVolumeId(String spVolumeId) {
        this.spVolumeId = spVolumeId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getTitlesFlag() {
        return titlesFlag;
    }

    public void setTitlesFlag(int titlesFlag) {
        this.titlesFlag = titlesFlag;
    }

    public int getTailleaderFlag() {
        return tailleaderFlag;
    }

    public void setTailleaderFlag(int tailleaderFlag) {
        this.tailleaderFlag = tailleaderFlag;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getPreview() {
        return preview;
    }

    public void setPreview(int preview) {
        this.preview = preview;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Returns the raw code as stored; the parsed parts are read through the three getters below.
     */
    public String getFormat() {
        return format;
    }

    public FormatProtocol getFormatProtocol() {
        return formatProtocol;
    }

    public FormatCodec getFormatCodec() {
        return formatCodec;
    }

    public FormatDrm getFormatDrm() {
        return formatDrm;
    }

    /**
     * setFormat会自解析protocol, codec, drm等信息
     * @param format 格式编码值
     */
    public void setFormat(String format) {
        // The field must be assigned before parsing, because parseFormatParams reads this.format
        // instead of taking an argument.
        this.format = format;
        this.parseFormatParams();
    }

    /**
     * Null or empty input returns at once, and lengths 2 and 3 match neither branch. In those
     * cases protocol, codec and DRM keep whatever values they held before; they are not reset.
     */
    private void parseFormatParams() {
        if (StringUtils.isEmpty(format)) {
            return;
        }
        // 截取该字符串
        int formatLength = format.length();
        if (formatLength == OLD_VERSION_FORMAT_LEN) {
            this.buildOldVersionParams();
        } else if (formatLength >= 4) {
            // Each extractor works from the end of the code. For "2040" (length 4), protocol is
            // substring(0, 4-2-1=1) = "2", giving HLS. Codec is substring(1, 3) = "04", giving
            // H264, and DRM is substring(3, 4) = "0", giving NODRM.
            this.extractProtocol(formatLength);

            this.extractCodec(formatLength);

            this.extractDrm(formatLength);
        }
    }

    /**
     * Only called for one-character codes. If the character is a known protocol, for example "4"
     * giving DASH, codec and DRM are fixed to H264 and NODRM; an unknown character changes
     * nothing.
     */
    private void buildOldVersionParams() {
        if (FORMAT_PROTOCOL_MAP.containsKey(format)) {
            formatProtocol = FORMAT_PROTOCOL_MAP.get(format);
            formatCodec = FormatCodec.H264;
            formatDrm = FormatDrm.NODRM;
        }
    }

    /**
     * The protocol part is everything before the last three characters, so its length is the code
     * length minus 3. For a five-character code it is two characters long, and it must equal a
     * table key exactly to take effect.
     */
    private void extractProtocol(int formatLength) {
        String formatProtocolStr = StringUtils.substring(format, 0, formatLength - FORMAT_CODEC_LEN - FORMAT_DRM_STR_LEN);

        if (FORMAT_PROTOCOL_MAP.containsKey(formatProtocolStr)) {
            formatProtocol = FORMAT_PROTOCOL_MAP.get(formatProtocolStr);
        }
    }

    /**
     * Takes the two characters just before the last one, for example "05" in "4052", which maps to
     * H265; other pairs leave formatCodec as it was.
     */
    private void extractCodec(int formatLength) {
        String formatCodecStr = StringUtils.substring(format, formatLength - FORMAT_DRM_STR_LEN - FORMAT_CODEC_LEN,
            formatLength - FORMAT_DRM_STR_LEN);

        if (FORMAT_CODEC_MAP.containsKey(formatCodecStr)) {
            formatCodec = FORMAT_CODEC_MAP.get(formatCodecStr);
        }
    }

    /**
     * Takes only the final character: "1" gives PLAYREADY, "2" gives WIDEWINE and "0" gives NODRM.
     */
    private void extractDrm(int formatLength) {
        String formatDrmStr = StringUtils.substring(format, formatLength - FORMAT_DRM_STR_LEN,
            formatLength);

        if (FORMAT_DRM_MAP.containsKey(formatDrmStr)) {
            formatDrm = FORMAT_DRM_MAP.get(formatDrmStr);
        }
    }

    /**
     * The direct setters write the enums without touching format, so after calling them the value
     * from getFormat may no longer match the parsed parts.
     */
    public void setFormatProtocol(FormatProtocol formatProtocol) {
        this.formatProtocol = formatProtocol;
    }

    public void setFormatCodec(FormatCodec formatCodec) {
        this.formatCodec = formatCodec;
    }

    public void setFormatDrm(FormatDrm formatDrm) {
        this.formatDrm = formatDrm;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public String getPlayParam() {
        return playParam;
    }

    public void setPlayParam(String playParam) {
        this.playParam = playParam;
    }

    public String getDownloadParam() {
        return downloadParam;
    }

    public void setDownloadParam(String downloadParam) {
        this.downloadParam = downloadParam;
    }

    public int getDefinitionPayType() {
        return definitionPayType;
    }

    public void setDefinitionPayType(int definitionPayType) {
        this.definitionPayType = definitionPayType;
    }

    public VodPackage getDefinitionPackage() {
        return definitionPackage;
    }

    public void setDefinitionPackage(VodPackage definitionPackage) {
        this.definitionPackage = definitionPackage;
    }
}
