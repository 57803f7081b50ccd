package com.huawei.hvi.logic.api.stats.playevent.constant;

/**
 * 播放过程中的操作场景，随下一次播放事件上报（上报值为序号加1，0表示无场景）。
 * 场景由调用方定义；当前没有调用方上报场景。
 */
public enum ActionScene {
}
