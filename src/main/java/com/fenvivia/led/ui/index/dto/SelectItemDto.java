/*
 * Holds one grid entry: an id ("-1" for the add tile), an image, a JSON frame string, an optional
 * command and child frames. Both constructors leave `isSelect` false and `anims` empty.
 */
package com.fenvivia.led.ui.index.dto;

import java.util.ArrayList;
import java.util.List;

public class SelectItemDto {
    public String id;
    public String image;
    public String data;
    public Boolean isSelect = false;
    public Short cmd;
    public List<SelectItemDto> anims = new ArrayList<>();

    public SelectItemDto(String id) {
        this.id = id;
        this.isSelect = false;
    }

    public SelectItemDto(String id, String image, String data, Short cmd) {
        this.id = id;
        this.image = image;
        this.data = data;
        this.cmd = cmd;
    }


}
