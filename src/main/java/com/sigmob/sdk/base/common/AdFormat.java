/*
 * The windad layer's name for AdInfo; its constants are AdInfo's own
 * instances, inherited.
 */
package com.sigmob.sdk.base.common;

public class AdFormat extends AdInfo {

    AdFormat(int value) {
        super(value);
    }
}
