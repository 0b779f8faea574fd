/*
 * Server update result: version label, version code, download URL, force flag.
 */
package com.fenvivia.led.ui.index.dto;

public class UpdateDto {
    public String version;
    public Integer versionCode;
    public String url;
    public Integer isForce;
}
