package com.huawei.PEPlayerInterface;

/**
 * Bandwidth switch record that the engine hands to its monitor listener.
 */
public class PEBWSwitchInfo {
}
