/*
 * Parses a base-10 int; any failure, null included, is logged by exception type and returns -1,
 * which is the same as parsing "-1".
 */
package com.huawei.hwid.util;

import com.huawei.hwid.core.util.log.HwLog;

public class IntParser
{
  public static int parseIntOrDefault(String value)
  {
    try
    {
      int i = Integer.parseInt(value);
      return i;
    }
    catch (Exception ex)
    {
      HwLog.error("Util", "paseInt error " + ex.getClass().getSimpleName(), true);
    }
    return -1;
  }
}
