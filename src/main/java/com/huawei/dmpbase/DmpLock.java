package com.huawei.dmpbase;

/**
 * Lock object the player classes synchronize on.
 */
public class DmpLock {
}
