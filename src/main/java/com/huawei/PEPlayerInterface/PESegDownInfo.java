package com.huawei.PEPlayerInterface;

/**
 * Segment download record that the engine hands to its monitor listener.
 */
public class PESegDownInfo {
}
