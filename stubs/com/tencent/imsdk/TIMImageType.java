// Stands in for the Tencent IM SDK (legacy TIM API): size variant of an image.
package com.tencent.imsdk;

public enum TIMImageType {
    Original, Thumb, Large
}
