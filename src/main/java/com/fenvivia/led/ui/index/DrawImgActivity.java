/*
 * Lets the user draw pixel images on the palette view, keep them as SelectItemDto lists stored
 * with Hawk, and queue selected entries to an LED device as LedSetingCmd packets through
 * BlueCtlUtils. The "anim" bundle flag picks one of two modes. Still mode loads data.json and
 * sends one image per selected entry. Animation mode loads animation.json and builds frame lists,
 * sending each frame of the edited animation as its own numbered packet. The datas list feeds
 * rvMain, the animation list feeds rvAnimation, and checkCmdLed is one command object that the
 * radio group, both seek bars and sendSetting all change. The bundle values and the binding must
 * be set before init runs, because init reads checkCmdLed and the views.
 */
package com.fenvivia.led.ui.index;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.utils.ClippingPicture;
import com.library.utils.FileUtil;
import com.library.utils.JsonUtil;
import com.library.utils.SdCardUtil;
import com.orhanobut.hawk.Hawk;
import com.fenvivia.led.R;
import com.fenvivia.led.bluth.cmd.LedSetingCmd;
import com.fenvivia.led.bluth.common.BlueCtlUtils;
import com.fenvivia.led.bluth.utils.ByteUtil;
import com.fenvivia.led.databinding.ActivityImageLayoutBinding;
import com.fenvivia.led.ui.index.adapter.AnimationAdapter;
import com.fenvivia.led.ui.index.adapter.ImageAdapter;
import com.fenvivia.led.ui.index.dto.SelectItemDto;
import com.fenvivia.led.utils.DataUtil;
import com.fenvivia.led.widget.PaletteView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DrawImgActivity extends BaseActivity {

    /**
     * Set in getView; init and every click handler read views through it.
     */
    ActivityImageLayoutBinding binding;

    ImageAdapter imageAdapter;

    /**
     * Saved entries shown in rvMain. In still mode an entry's data is a JSON list of booleans, one
     * per pixel. In animation mode an entry holds its frames in anims.
     */
    List<SelectItemDto> datas = new ArrayList<>();

    AnimationAdapter animationAdapter;

    /**
     * Frames of the animation being edited, shown in rvAnimation. init seeds it with one "-1"
     * tile, and the frame listener inserts new frames in front of that tile.
     */
    List<SelectItemDto> animation = new ArrayList<>();

    /**
     * Command prefix from the bundle; onGetBundle appends "|6:02" to it to build checkCmdLed.
     */
    private String cmd;

    /**
     * Picks the mode for the whole screen; it is false when the bundle lacks the key.
     */
    private Boolean anim = false;

    /**
     * A single command object reused for every send. Listeners add values to it with addCmd, and
     * sendSetting fills its data bytes before queuing it.
     */
    LedSetingCmd checkCmdLed;

    private String mac;

    @Override
    protected void onGetBundle(Bundle bundle) {
        cmd = bundle.getString("cmd");
        mac = bundle.getString("mac");
        anim = bundle.getBoolean("anim", false);
        // If "cmd" is missing, getString returns null and Java string concatenation gives
        // "null|6:02".
        checkCmdLed = new LedSetingCmd(this.cmd + "|6:02",(byte)0);

    }

    @Override
    protected View getView() {
        // Must run before init, which sets text, visibility and adapters on these views.
        binding = ActivityImageLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Clearing first stops a repeated init from adding the stored entries a second time.
        datas.clear();
        if (anim) {
            binding.tvTitle.setText(R.string.icon_anim);
            // "[]" is both the default and the marker for "nothing stored", so the check compares
            // the raw string rather than the parsed list.
            String images = Hawk.get("animation.json", "[]");
            if (!"[]".equals(images)) {
                List<SelectItemDto> list = JsonUtil.fromJson(images, new TypeToken<List<SelectItemDto>>() {
                });
                datas.addAll(list);
                // Stored selection flags are reset so no entry starts out selected and picked up
                // by sendSetting.
                datas.forEach(e -> {
                    e.isSelect = false;
                });
                // Both branches give animation exactly one "-1" tile, which the frame listener
                // treats as the add button.
                animation.add(new SelectItemDto("-1"));
            } else {
                animation.add(new SelectItemDto("-1"));
            }
            binding.llAnim.setVisibility(View.VISIBLE);
            binding.radioGroup.setVisibility(View.GONE);
            binding.btnPreview.setVisibility(View.VISIBLE);
            binding.save.setVisibility(View.GONE);
            binding.saveAnim.setVisibility(View.VISIBLE);
        } else {
            binding.tvTitle.setText(R.string.icon_edit);
            String images = Hawk.get("data.json", "[]");
            if (!"[]".equals(images)) {
                List<SelectItemDto> list = JsonUtil.fromJson(images, new TypeToken<List<SelectItemDto>>() {
                });
                datas.addAll(list);
                datas.forEach(e -> {
                    e.isSelect = false;
                });
            } else {
                // With nothing stored, the list comes from the bundled asset file, and its
                // selection flags are kept as they are in the file.
                String json = FileUtil.readTxtFromAsset(mContext, "data.json");
                List<SelectItemDto> list =
                        JsonUtil.fromJson(json, new TypeToken<List<SelectItemDto>>(){});
                datas.addAll(list);
            }
            binding.llAnim.setVisibility(View.GONE);
            binding.radioGroup.setVisibility(View.VISIBLE);
            binding.btnPreview.setVisibility(View.GONE);
            binding.save.setVisibility(View.VISIBLE);
            binding.saveAnim.setVisibility(View.GONE);
        }

        // animationAdapter gets the palette and is handed to imageAdapter, so both adapters are
        // built only after datas and animation are filled.
        animationAdapter = new AnimationAdapter(binding.palette, animation);
        imageAdapter = new ImageAdapter(animationAdapter, datas,anim);
        // 创建 4 列的网格布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4) ;
        binding.rvMain.setLayoutManager(layoutManager);
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setAdapter(imageAdapter);

        GridLayoutManager animationLayoutManager = new GridLayoutManager(mContext, 4) ;
        binding.rvAnimation.setLayoutManager(animationLayoutManager);
        binding.rvAnimation.setHasFixedSize(true);
        binding.rvAnimation.setAdapter(animationAdapter);
        // Every button below is dispatched by its id in onClick.
        binding.modelSelect.setOnClickListener(this);
        binding.imageChoose.setOnClickListener(this);
        binding.undo.setOnClickListener(this);
        binding.redo.setOnClickListener(this);
        binding.edit.setOnClickListener(this);
        binding.remove.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.save.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        binding.btnPreview.setOnClickListener(this);
        binding.saveAnim.setOnClickListener(this);

        animationAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // A click on the "-1" tile commits the palette as a frame; a click on any other
                // frame loads that frame into the palette.
                SelectItemDto selectItemDto = animation.get(position);
                if ("-1".equals(selectItemDto.id)) {
                    //新增
                    Boolean update = false;
                    // A selected frame is overwritten with a capture of the palette, saved to the
                    // external cache directory plus a random UUID, and is then unselected.
                    for (SelectItemDto dto : animation) {
                        if (dto.isSelect) {
                            String uuid = UUID.randomUUID().toString();
                            String path = SdCardUtil.getExternalCacheDir(mContext) + uuid;
                            Bitmap bitmap = binding.palette.getCapture();
                            ClippingPicture.savePicture(path, bitmap);
                            dto.image = path;
                            dto.data = JsonUtil.toJson(binding.palette.getData());
                            dto.isSelect = false;
                            animationAdapter.notifyDataSetChanged();
                            update = true;
                        }
                    }
                    // With no frame selected, a new frame with cmd 35 goes in at size-1. For
                    // example, [f1, -1] has size 2, so the insert at 1 gives [f1, new, -1] and the
                    // tile stays last.
                    if (!update) {
                        animation.forEach(e -> {
                            e.isSelect = false;
                        });
                        //新增
                        String uuid = UUID.randomUUID().toString();
                        String path = SdCardUtil.getExternalCacheDir(mContext) + uuid;
                        Bitmap bitmap = binding.palette.getCapture();
                        ClippingPicture.savePicture(path, bitmap);
                        SelectItemDto dto = new SelectItemDto(uuid,path,JsonUtil.toJson(binding.palette.getData()),
                                (short) 35);
                        animation.add(animation.size()-1, dto);
                        animationAdapter.notifyDataSetChanged();
                    }
                    // The palette is cleared in both cases, ready for the next frame.
                    binding.palette.clear();
                } else {
                    // Only the clicked frame stays selected, and its boolean list is drawn back
                    // onto the palette.
                    animation.forEach(e -> {
                        e.isSelect = false;
                    });
                    selectItemDto.isSelect = true;
                    List<Boolean> list =
                            JsonUtil.fromJson(selectItemDto.data, new TypeToken<List<Boolean>>() {
                            });
                    binding.palette.setData(list);
                    animationAdapter.notifyDataSetChanged();
                }
            }
        });

        // A click on a saved entry. In animation mode the "-1" entry starts a new animation; in
        // still mode it starts a new blank image. Any other entry is selected and loaded.
        imageAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                if (anim) {
                    SelectItemDto selectItemDto = datas.get(position);
                    if ("-1".equals(selectItemDto.id)) {
                        // The check runs before the add. A size of 26 passes and grows to 27,
                        // while a size of 27 shows the toast and returns.
                        if (datas.size() > 26) {
                            showToast(R.string.animation_max);
                            return;
                        }
                        //新增动画 加入集合
                        datas.forEach(e -> {
                            e.isSelect = false;
                        });
                        // Starting a new animation resets the frame list to just the tile and
                        // clears the palette. The blank palette is captured as the new entry's
                        // thumbnail, with "[]" as its data.
                        animation.clear();
                        animation.add(new SelectItemDto("-1"));
                        binding.palette.clear();
                        //新增
                        String uuid = UUID.randomUUID().toString();
                        String path = SdCardUtil.getExternalCacheDir(mContext) + uuid;
                        Bitmap bitmap = binding.palette.getCapture();
                        ClippingPicture.savePicture(path, bitmap);
                        SelectItemDto dto = new SelectItemDto(uuid,path,JsonUtil.toJson(new ArrayList<>()),
                                (short) 35);
                        dto.isSelect = true;
                        // Inserted before the last element and marked selected, so the following
                        // save_anim overwrites this entry rather than appending another.
                        datas.add(datas.size()-1, dto);
                        animationAdapter.notifyDataSetChanged();
                        imageAdapter.notifyDataSetChanged();
                    } else {
                        datas.forEach(e -> {
                            e.isSelect = false;
                        });
                        selectItemDto.isSelect = true;
                        imageAdapter.notifyDataSetChanged();
                        // Passes the chosen entry's saved frame list, with 0, to the frame
                        // adapter.
                        animationAdapter.refreshData(selectItemDto.anims, 0);
                    }
                } else {
                    SelectItemDto selectItemDto = datas.get(position);
                    if ("-1".equals(selectItemDto.id)) {
                        datas.forEach(e -> {
                            e.isSelect = false;
                        });
                        // A blank palette is captured so the new entry has a thumbnail file at
                        // once. The entry is stored with an empty pixel list.
                        binding.palette.clear();
                        //新增
                        String uuid = UUID.randomUUID().toString();
                        String path = SdCardUtil.getExternalCacheDir(mContext) + uuid;
                        Bitmap bitmap = binding.palette.getCapture();
                        ClippingPicture.savePicture(path, bitmap);
                        SelectItemDto dto = new SelectItemDto(uuid,path,JsonUtil.toJson(new ArrayList<>()),
                                (short) 35);
                        dto.isSelect = true;
                        datas.add(datas.size()-1, dto);
                        imageAdapter.notifyDataSetChanged();
                    } else {
                        datas.forEach(e -> {
                            e.isSelect = false;
                        });
                        selectItemDto.isSelect = true;
                        imageAdapter.notifyDataSetChanged();
                        // Only entries with cmd 35 carry pixel data to hand to the frame adapter;
                        // any other entry just clears the palette.
                        if (selectItemDto.cmd == 35) {
                            animationAdapter.refreshPres(selectItemDto.data);
                        } else {
                            binding.palette.clear();
                            animationAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // Added before any radio change, so the command holds a mode value even if the group is
        // never touched. The four ids map to 5:01 to 5:04, and an id outside them passes "".
        checkCmdLed.addCmd("5:01");
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String modeCmd = "";
                if (checkedId == R.id.def_light) {
                    modeCmd = "5:01";
                } else if (checkedId == R.id.shape_light) {
                    modeCmd = "5:02";
                } else if (checkedId == R.id.left_right) {
                    modeCmd = "5:03";
                } else if (checkedId == R.id.up_down) {
                    modeCmd = "5:04";
                }
                checkCmdLed.addCmd(modeCmd);
            }
        });

        // Default brightness value; once the slider moves, "9:" followed by ByteUtil.IntToHex of
        // the progress is added instead.
        checkCmdLed.addCmd("9:32");
        binding.light.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // 当进度移动时
            @Override
            public void onProgressChanged(SeekBar seekbar, int lightValue, boolean fromUser) {
                String light = "9:"+ ByteUtil.IntToHex(lightValue);
                checkCmdLed.addCmd(light);
                Log.d("light onProgressChanged","speed:"+lightValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // 停止拖动触发的事件
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Default speed value, used until the speed slider reports progress.
        checkCmdLed.addCmd("10:32");
        binding.speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // 当进度移动时
            @Override
            public void onProgressChanged(SeekBar seekbar, int spedValue, boolean fromUser) {
                String speed = "10:"+ ByteUtil.IntToHex(spedValue);
                checkCmdLed.addCmd(speed);
                Log.d("speed onProgressChanged","speed:"+spedValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // 停止拖动触发的事件
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.model_select) {
            // The expand icon points one way when the panel is open (0°) and is turned 180° when
            // it is closed.
            if (binding.modelExpend.getVisibility() == View.VISIBLE) {
                binding.modelExpend.setVisibility(View.GONE);
                binding.expendIcon.setRotation(180);
            } else {
                binding.modelExpend.setVisibility(View.VISIBLE);
                binding.expendIcon.setRotation(0);
            }
        } else if (v.getId() == R.id.image_choose) {
            if (binding.rvMain.getVisibility() == View.VISIBLE) {
                binding.rvMain.setVisibility(View.GONE);
                binding.imageExpend.setRotation(180);
            } else {
                binding.rvMain.setVisibility(View.VISIBLE);
                binding.imageExpend.setRotation(0);
            }
        } else if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.redo) {
            binding.palette.redo();
        } else if (v.getId() == R.id.undo) {
            binding.palette.undo();
        } else if (v.getId() == R.id.edit) {
            binding.palette.setMode(PaletteView.Mode.DRAW);
        } else if (v.getId() == R.id.remove) {
            binding.palette.setMode(PaletteView.Mode.ERASER);
        } else if (v.getId() == R.id.save) {
            // The palette is captured to a new cache file before the branch, so both modes use the
            // same path and UUID.
            String uuid = UUID.randomUUID().toString();
            String path = SdCardUtil.getExternalCacheDir(DrawImgActivity.this) + uuid;
            Bitmap bitmap = binding.palette.getCapture();
            ClippingPicture.savePicture(path, bitmap);
            List<Boolean> list = binding.palette.getData();

            // In animation mode a selected frame is overwritten. Otherwise add(dto) appends the
            // new frame, which puts it after the "-1" tile. Nothing is written to Hawk here.
            if (anim) {
                Boolean update = false;
                for (SelectItemDto dto : animation) {
                    if (dto.isSelect) {
                        dto.data = JsonUtil.toJson(list);
                        dto.image = path;
                        dto.isSelect = false;
                        update = true;
                        animationAdapter.notifyDataSetChanged();
                    }
                }
                if (!update) {
                    SelectItemDto dto = new SelectItemDto(uuid, path, JsonUtil.toJson(list),
                            (short) 35);
                    animation.add(dto);
                    animationAdapter.notifyDataSetChanged();
                }
            } else {
                Boolean update = false;
                for (SelectItemDto dto : datas) {
                    // Only a selected entry with cmd 35 is overwritten; a null isSelect counts as
                    // unselected. If none matches, the drawing goes in as a new entry before the
                    // add tile, which stays last.
                    if (dto.isSelect != null && dto.isSelect && dto.cmd==35) {
                        dto.data = JsonUtil.toJson(list);
                        dto.image = path;
                        dto.isSelect = false;
                        update = true;
                    }
                }
                if (!update) {
                    SelectItemDto dto = new SelectItemDto(uuid, path, JsonUtil.toJson(list),
                            (short) 35);
                    datas.add(datas.size() - 1, dto);
                }
                // After the loop, the grid is refreshed, the palette cleared, and the whole list
                // stored under data.json, the key init reads in still mode.
                imageAdapter.notifyDataSetChanged();
                binding.palette.clear();
                Hawk.put("data.json", JsonUtil.toJson(datas));
            }
        } else if (v.getId() == R.id.btn_send) {
            sendSetting(false);
        } else if (v.getId() == R.id.btn_preview) {
            sendSetting(true);
        } else if (v.getId() == R.id.save_anim) {
            // A size of 1 means the list holds only the "-1" tile and no frames.
            if (animation.size() == 1) {
                showToast(R.string.one_image_animal);
                return;
            }
            Boolean update = false;
            String uuid = UUID.randomUUID().toString();

            for (SelectItemDto dto : datas) {
                if (dto.isSelect != null && dto.isSelect) {
                    // new ArrayList copies the list itself, but the entry shares the frame objects
                    // with the editor. The editor's list is cleared below, which does not empty
                    // this copy.
                    dto.anims = new ArrayList<>(animation);
                    dto.image = animation.get(0).image;
                    dto.isSelect = false;
                    update = true;
                }
            }
            if (!update) {
                // With no selected entry, a new one with empty data is appended at the end, and
                // its thumbnail is taken from the first element of animation.
                SelectItemDto dto = new SelectItemDto(uuid, animation.get(0).image, "",
                        (short) 35);
                dto.anims = new ArrayList<>(animation);
                dto.isSelect = false;
                datas.add(dto);
            }

            // Resets the editor to an empty palette and a lone tile for the next animation.
            binding.palette.clear();
            animation.clear();
            animation.add(new SelectItemDto("-1"));
            animationAdapter.notifyDataSetChanged();
            imageAdapter.notifyDataSetChanged();

            // The whole datas list, with each entry's frame copies, is stored under animation.json
            // for init's animation branch.
            Hawk.put("animation.json", JsonUtil.toJson(datas));
        }
    }

    /**
     * The parameter decides preview (true) or send (false) and sets only "4:11" or "4:10". The
     * field this.anim picks still or animation handling.
     */
    private void sendSetting(Boolean anim) {
        boolean select = false;

        // In still mode each selected entry queues checkCmdLed. A cmd 35 entry gets a pixel
        // payload; any other entry gets a 3-byte header only.
        if (!this.anim) {
            for (SelectItemDto selected : datas) {
                if (selected.isSelect != null && selected.isSelect) {
                    if (selected.cmd == 35) {
                        // The pixel string is built from every selected entry, not only this one.
                        // With more than one selection the joined bits can exceed the 32 free
                        // bytes.
                        checkCmdLed.addCmd("7:00|8:01");
                        StringBuilder sb = new StringBuilder();
                        datas.forEach(item -> {
                            if (item.isSelect) {
                                List<Boolean> band = JsonUtil.fromJson(item.data, new TypeToken<List<Boolean>>() {
                                });
                                for (Boolean b : band) {
                                    // Each pixel becomes a '1' or '0' character. For example,
                                    // [true, false, true] gives "101" before DataUtil packs it.
                                    sb.append(b ? 1 : 0);
                                }
                            }
                        });
                        // The array starts as all zeros, so any bytes after the copied pixels stay
                        // 0 and the length is always 35.
                        byte[] dataBytes =
                                new byte[35];
                        dataBytes[0]=(byte) 0xff;
                        dataBytes[1]=(byte) 0xff;
                        dataBytes[2]=(byte) 0xff;

                        byte[] dataBytesString =
                                DataUtil.string2bytes(sb.toString());
                        // The pixels start at offset 3, just after the three 0xFF header bytes.
                        System.arraycopy(
                                dataBytesString,
                                0,
                                dataBytes,
                                3,
                                dataBytesString.length);
                        checkCmdLed.setDataBytes(dataBytes);
                        // The current length is the full array length, 35, not the number of pixel
                        // bytes copied.
                        checkCmdLed.setCurrentLength((byte) dataBytes.length);
                        checkCmdLed.setImageLength(selected.cmd);
                        // The same checkCmdLed object is queued for each selected entry, not a
                        // copy.
                        BlueCtlUtils.getInstance().addCmd(checkCmdLed);
                    }else {
                        // Entries other than cmd 35 send "7:FF|8:FF", with the entry's cmd as the
                        // image length and only the 3 header bytes.
                        checkCmdLed.addCmd("7:FF|8:FF");
                        checkCmdLed.setImageLength(selected.cmd);
                        byte[] dataBytes =
                                new byte[3];
                        dataBytes[0]=(byte) 0xff;
                        dataBytes[1]=(byte) 0xff;
                        dataBytes[2]=(byte) 0xff;
                        checkCmdLed.setDataBytes(dataBytes);
                        checkCmdLed.setCurrentLength((byte) dataBytes.length);
                        BlueCtlUtils.getInstance().addCmd(checkCmdLed);
                    }
                    // Any selected entry counts as a send, so the toast below shows only when
                    // nothing is selected.
                    select = true;
                }
            }
        } else {
            // The frames sent come from the editor's animation list, not from the selected entry's
            // anims. sort numbers them from 1.
            for (SelectItemDto selected : datas) {
                if (selected.isSelect != null && selected.isSelect) {
                    int sort = 1;
                    for (SelectItemDto animationDto : animation) {
                        // These two values are added for every element, the "-1" tile included,
                        // before the tile is skipped.
                        this.checkCmdLed.addCmd("5:01");
                        this.checkCmdLed.addCmd("6:02");
                        if ("-1".equals(animationDto.id)) {
                            continue;
                        }
                        if (anim) {
                            this.checkCmdLed.addCmd("4:11");
                        }else {
                            this.checkCmdLed.addCmd("4:10");
                        }
                        // The total frame count leaves out the tile and is written with
                        // Integer.toHexString. With 3 frames plus the tile, the size is 4, giving
                        // "7:3", and the second frame gives "8:2". Twelve frames give "7:c".
                        checkCmdLed.addCmd("7:"+ Integer.toHexString(animation.size() - 1) +"|8:"+Integer.toHexString(sort));
                        StringBuilder sb = new StringBuilder();
                        List<Boolean> band = JsonUtil.fromJson(animationDto.data, new TypeToken<List<Boolean>>() {
                        });
                        for (Boolean b : band) {
                            sb.append(b ? 1 : 0);
                        }
                        byte[] dataBytes =
                                new byte[35];
                        dataBytes[0]=(byte) 0xff;
                        dataBytes[1]=(byte) 0xff;
                        dataBytes[2]=(byte) 0xff;

                        byte[] dataBytesString =
                                DataUtil.string2bytes(sb.toString());
                        System.arraycopy(
                                dataBytesString,
                                0,
                                dataBytes,
                                3,
                                dataBytesString.length);
                        checkCmdLed.setDataBytes(dataBytes);
                        checkCmdLed.setCurrentLength((byte) dataBytes.length);
                        checkCmdLed.setImageLength(selected.cmd);
                        // The loop keeps changing checkCmdLed for the next frame, so each frame
                        // queues the result of clone() rather than the shared object.
                        LedSetingCmd clone =
                                checkCmdLed.clone();
                        BlueCtlUtils.getInstance().addCmd(clone);
                        sort++;
                    }
                    select = true;
                }
            }
        }
        // Neither loop found a selected entry, so nothing was queued.
        if (!select) {
            showToast(R.string.choose_select);
        }
    }
}
