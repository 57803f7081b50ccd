package com.huawei.PEPlayerInterface;

/**
 * Closed caption languages of the stream: getAmount entries of names and their seq ids.
 */
public class PECCMulLangs {
    private int amount;

    private String[] name;

    private int[] seq;

    public int getAmount() {
        return amount;
    }

    public String[] getName() {
        return name;
    }

    public int[] getSeq() {
        return seq;
    }
}
