/*
 * Names the values accepted in the fixedfontsize URL parameter and the text zoom percentages that
 * WebActivity maps them to.
 */
package com.huawei.vrlab.ui.web.base;

/**
 * 网页字体调整
 */
interface FontSize {
    String LARGEST = "largest";

    String LARGER = "larger";

    String NORMAL = "normal";

    String SMALLER = "smaller";

    String SMALLEST = "smallest";

    String FIXED_FONT_SIZE = "fixedfontsize";

    int SMALLEST_SIZE = 50;

    int SMALLER_SIZE = 75;

    int NORMAL_SIZE = 100;

    int LARGER_SIZE = 150;

    int LARGEST_SIZE = 200;

    int ERROR_SIZE = -1;
}
