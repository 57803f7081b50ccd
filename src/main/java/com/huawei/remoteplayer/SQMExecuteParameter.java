package com.huawei.remoteplayer;

/**
 * Parameters of IRegistMediaPlay.sqmExecuteNew, which the service does not serve yet.
 */
public class SQMExecuteParameter {
}
