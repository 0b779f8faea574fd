/*
 * A square grid of numColumns by numColumns cells that the user paints by touch, with an undo/redo
 * history of cell states. Each snapshot in mDrawingList is a row-major list of booleans, one per
 * cell, and curIndex marks the current snapshot; the DrawingInfo objects hold each cell's bounds
 * and selected flag and are what onDraw paints. A touch-down trims the history after the current
 * snapshot, moves and the lift select or clear the cells under the finger according to the Mode,
 * and the lift records a new snapshot and calls Callback.onUp. The first layout must run before
 * getData or setData, because it adds the initial snapshot.
 */
package com.fenvivia.led.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvivia.led.R;

import java.util.ArrayList;
import java.util.List;

public class PaletteView extends View {

  //状态
  public enum Mode {
    DRAW,
    ERASER
  }

  public interface Callback {
    void onUp();

  }

  private static final int MAX_CACHE_STEP = 20;

  /**
   * Used for both rows and columns, so a snapshot has numColumns² entries.
   */
  private int numColumns = 10;  //列数
  private int color;//画笔的颜色
  private int strokeColor;//画线颜色

  private int unColor;//画笔未选中的颜色
  private int unStrokeColor;//画线未选中的颜色
  private float strokeWidth = 10;//画线宽度
  //状态
  private Mode mMode = Mode.DRAW;

  /**
   * Undo history: each entry is a full snapshot of every cell's selected state.
   */
  private List<List<Boolean>> mDrawingList = new ArrayList<>();//绘制的数据
  private List<DrawingInfo> drawInfoList = new ArrayList<>();//用来绘制
  private Callback mCallback;

  /**
   * Position of the current snapshot in mDrawingList; any entries after it are redo states.
   */
  private int curIndex = 0;//当前的索引

  public PaletteView(Context context) {
    super(context);
    init(context, null);
  }

  public PaletteView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public PaletteView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public void setCallback(Callback mCallback) {
    this.mCallback = mCallback;
  }

  private void init(Context context, AttributeSet attrs) {
    setDrawingCacheEnabled(true);

    // Every color defaults to blue when the layout supplies none; numColumns and strokeWidth keep
    // their field defaults.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Palette);

    numColumns = typedArray.getInt(R.styleable.Palette_total, numColumns);
    color = typedArray.getColor(R.styleable.Palette_color, Color.BLUE);
    strokeColor = typedArray.getColor(R.styleable.Palette_strokeColor, Color.BLUE);
    unColor = typedArray.getColor(R.styleable.Palette_unColor, Color.BLUE);
    unStrokeColor = typedArray.getColor(R.styleable.Palette_unStrokeColor, Color.BLUE);
    strokeWidth = typedArray.getDimension(R.styleable.Palette_strokeWidth, strokeWidth);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // The first layout pass adds the all-false snapshot; every pass shows the current one.
    List<Boolean> columnsTmp = new ArrayList<>();
    drawInfoList.clear();
    for (int i = 0; i < numColumns; i++) {
      for (int j = 0; j < numColumns; j++) {
        // Cells are square with side getWidth()/numColumns in integer division, so a 1005-pixel
        // width with 10 columns gives 100-pixel cells and leaves 5 pixels spare; i is the row and
        // j the column.
        drawInfoList.add(new DrawingInfo(j, i, getWidth() / numColumns));
        columnsTmp.add(false);
      }
    }
    if (mDrawingList.isEmpty()) {
      mDrawingList.add(columnsTmp);
    }
    // The rebuilt cells start unselected, so the current snapshot is copied back onto them.
    setData(mDrawingList.get(curIndex));
  }

  public Mode getMode() {
    return mMode;
  }

  public void setMode(Mode mode) {
    if (mode != this.mMode) {
      this.mMode = mode;
    }
  }

  public boolean canRedo() {
    return curIndex < mDrawingList.size() - 1;
  }

  public boolean canUndo() {
    return curIndex != 0;
  }

  /***
   * 恢复
   */
  public void redo() {
    curIndex++;

    if (curIndex >= mDrawingList.size()) {
      curIndex = mDrawingList.size() - 1;
    }

    int size = mDrawingList == null ? 0 : mDrawingList.size();
    if (size > 0) {
      List<Boolean> curList = mDrawingList.get(curIndex);
      for (int i = 0; i < curList.size(); i++) {
        drawInfoList.get(i).setSelect(curList.get(i));
      }
      invalidate();
    }
  }


  /***
   * 撤销
   */
  public void undo() {
    curIndex--;

    if (curIndex < 0) {
      curIndex = 0;
    }
    int size = mDrawingList == null ? 0 : mDrawingList.size();
    if (size > 0) {
      List<Boolean> curList = mDrawingList.get(curIndex);
      for (int i = 0; i < curList.size(); i++) {
        drawInfoList.get(i).setSelect(curList.get(i));
      }
      invalidate();
    }
  }

  /**
   * 清除
   */
  public void clear() {
    // The history is reset to a single all-false snapshot, so neither undo nor redo is possible
    // afterward.
    mDrawingList.clear();
    List<Boolean> columnsTmp = new ArrayList<>();
    for (int i = 0; i < numColumns; i++) {
      for (int j = 0; j < numColumns; j++) {
        columnsTmp.add(false);
      }
    }
    mDrawingList.add(columnsTmp);
    curIndex = 0;
    for (DrawingInfo drawingInfo : drawInfoList) {
      if (drawingInfo.isSelect()) {
        drawingInfo.setSelect(false);
      }
    }
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (drawInfoList != null) {
      //先画未选中的
      for (DrawingInfo drawingInfo : drawInfoList) {
        if (!drawingInfo.isSelect()) {
          drawingInfo.draw(canvas);
        }
      }
      //再画选中的
      for (DrawingInfo drawingInfo : drawInfoList) {
        if (drawingInfo.isSelect()) {
          drawingInfo.draw(canvas);
        }
      }
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    float x = event.getX();
    float y = event.getY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_MOVE:
        for (DrawingInfo drawingInfo : drawInfoList) {
          if (drawingInfo.contain(x, y)) {
            getParent().requestDisallowInterceptTouchEvent(false);
          }
        }
        // Runs after the loop for each of these actions, so the parent ends each one asked not to
        // intercept and the gesture stays with the grid.
        getParent().requestDisallowInterceptTouchEvent(true);
        break;
    }
    return super.dispatchTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {

    if (!isEnabled()) {
      return false;
    }
    int action = event.getAction() & MotionEvent.ACTION_MASK;
    float x = event.getX();
    float y = event.getY();

    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        // Narrows the history to a view of snapshots 0..curIndex; after undoing from 5 entries
        // back to index 2, the view has 3 entries, canRedo is false, and the next lift appends at
        // index 3.
        mDrawingList = mDrawingList.subList(0, curIndex + 1);
        break;
      }

      case MotionEvent.ACTION_MOVE: {
        for (DrawingInfo drawingInfo : drawInfoList) {
          if (drawingInfo.contain(x, y)) {
            // DRAW selects and ERASER clears every cell the finger passes over; the down event
            // itself changes no cell.
            drawingInfo.setSelect(mMode == Mode.DRAW);
          }
        }
        invalidate();
        break;
      }

      case MotionEvent.ACTION_UP: {
        // 保存绘制结果，处理撤销，重做
        List<Boolean> columnsTmp = new ArrayList<>();
        for (DrawingInfo drawingInfo : drawInfoList) {
          // The lift point is applied too, so a tap with no move still sets or clears the cell
          // under it.
          if (drawingInfo.contain(x, y)) {
            drawingInfo.setSelect(mMode == Mode.DRAW);
          }
          columnsTmp.add(drawingInfo.isSelect());
        }
        invalidate();
        curIndex++;
        mDrawingList.add(columnsTmp);

        if (mCallback != null) {
          mCallback.onUp();
        }
        break;
      }
      default:
        break;

    }

    // Consuming every event keeps the move and up events arriving after the down.
    return true;
  }

  //获取数据
  public List<Boolean> getData() {
    // Returns the stored snapshot list itself, not a copy.
    return mDrawingList.get(curIndex);
  }

  //设置数据
  public void setData(List<Boolean> dataList) {
    // Overwrites the snapshot at curIndex instead of adding one, so the replaced state is not kept
    // for undo; dataList must not be longer than the number of cells.
    mDrawingList.set(curIndex, dataList);
    for (int i = 0; i < dataList.size(); i++) {
      drawInfoList.get(i).setSelect(dataList.get(i));
    }
    invalidate();
  }

  //生成截图
  public Bitmap getCapture() {
    setDrawingCacheEnabled(true);
    buildDrawingCache(true);
    // Copies the cache into a new bitmap before the cache is disabled below.
    Bitmap bitmap = Bitmap.createBitmap(getDrawingCache());
    //切记一次还原的操作
    setDrawingCacheEnabled(false);
    return bitmap;
  }


  /**
   * One grid cell: x is its column and y its row, and select is the state that is drawn and copied
   * into snapshots.
   */
  private class DrawingInfo {

    private int x;
    private int y;
    private boolean select = false;

    private RectF rectF;
    private RectF stockRectF;
    Paint paint = new Paint();
    Paint strokePaint = new Paint();

    public DrawingInfo(int x, int y, float width) {
      paint.setStyle(Paint.Style.FILL);
      paint.setFilterBitmap(true);
      paint.setColor(unColor);

      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setColor(unStrokeColor);
      strokePaint.setStrokeWidth(strokeWidth);

      this.x = x;
      this.y = y;

      float left = x * width;
      float top = y * width;
      float right = left + width;
      float bottom = top + width;

      // The fill is inset by half the stroke width so that it meets the inner edge of the outline
      // stroked on the cell bounds; a 100-pixel cell at column 0 with stroke 10 is filled from 5
      // to 95.
      rectF = new RectF(left + strokeWidth / 2, top + strokeWidth / 2, right - strokeWidth / 2, bottom - strokeWidth / 2);
      stockRectF = new RectF(left, top, right, bottom);
    }

    void draw(Canvas canvas) {

      // A selected cell uses color/strokeColor, and an unselected one uses unColor/unStrokeColor.
      if (select) {
        paint.setColor(color);
        strokePaint.setColor(strokeColor);

      } else {
        paint.setColor(unColor);
        strokePaint.setColor(unStrokeColor);
      }
      canvas.drawRect(rectF, paint); //绘制矩形
      canvas.drawRect(stockRectF, strokePaint); //绘制矩形

    }

    public boolean contain(float x, float y) {
      // Hit testing uses the full cell bounds, not the inset fill.
      return stockRectF.contains(x, y);
    }

    public boolean isSelect() {
      return select;
    }

    public void setSelect(boolean select) {
      this.select = select;
    }
  }
}
