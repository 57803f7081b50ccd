/*
 * Holds the getBeInfo result: a BeInfo, terminal info, a timestamp and a list of key/value
 * operation parameters. getAllParameters flattens the parameter list into a map for lookups by
 * key. The static isNoServiceErrorCode checks an error code against a fixed set of codes.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.cloudservice.bean.BeInfo;
import com.huawei.hvi.request.api.cloudservice.bean.OperParameter;
import com.huawei.hvi.request.api.cloudservice.bean.TerminalInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * getBeInfo接口返回内容
 *
 */
public class GetBeInfoResp extends BaseCloudServiceResp {
    private BeInfo beInfo;

    private List<OperParameter> operParameters;

    private String timestamp;

    private TerminalInfo terminalInfo;

    /**
     * Built by double-brace initialisation, an anonymous HashSet subclass filled once in its
     * initialiser, holding three codes.
     */
    private static final Set<Integer> NO_SERVICE_ERROR_CODE_LIST = new HashSet<Integer>() {
        {
            add(201001);
            add(201002);
            add(201003);
        }
    };

    /**
     * getter
     *
     * @return BeInfo
     */
    public BeInfo getBeInfo() {
        return beInfo;
    }

    /**
     * @param beInfo beInfo
     */
    public void setBeInfo(BeInfo beInfo) {
        this.beInfo = beInfo;
    }

    /**
     * @return operParameter
     */
    public List<OperParameter> getOperParameters() {
        return operParameters;
    }

    /**
     * @param operParameters 参数列表
     */
    public void setOperParameters(List<OperParameter> operParameters) {
        this.operParameters = operParameters;
    }

    /**
     * @return 时间戳
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp 时间戳
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * getter
     *
     * @return TerminalInfo
     */
    public TerminalInfo getTerminalInfo() {
        return terminalInfo;
    }

    /**
     * @param terminalInfo terminalInfo
     */
    public void setTerminalInfo(TerminalInfo terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    /**
     * 是否无服务错误码
     *
     * @param error 错误码
     * @return 是否属于无服务错误码
     */
    public static boolean isNoServiceErrorCode(int error) {
        // The int is autoboxed for the lookup; for example 201002 gives true and 201004 gives
        // false.
        return NO_SERVICE_ERROR_CODE_LIST.contains(error);
    }

    /**
     * 返回所有参数集合,供判空使用
     *
     * @return 所有参数的map
     */
    public Map<String, String> getAllParameters() {
        // A new map is built on every call, so changing it does not touch operParameters.
        Map<String, String> map = new HashMap<String, String>();
        // A null parameter list gives an empty map, not null.
        if (operParameters != null) {
            for (OperParameter operParameter : operParameters) {
                String key = operParameter.getKey();
                String value = operParameter.getValue();
                // Entries with a null or empty key are dropped, but a null value is kept. With
                // duplicate keys the later entry replaces the earlier one.
                if (!StringUtils.isEmpty(key)) {
                    map.put(key, value);
                }
            }
        }

        return map;
    }

}
