/*
 * Marker config for the terms logic, adding nothing beyond Config's cipher binding.
 */
package com.huawei.hvi.logic.api.terms;

import com.huawei.hvi.logic.framework.config.Config;

public interface TermsConfig extends Config {
}
