package com.huawei.PEPlayerInterface;

/**
 * HTTP download record that the engine hands to its monitor listener.
 */
public class PEHttpDownInfo {
}
