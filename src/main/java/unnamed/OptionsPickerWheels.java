/*
 * Drives three WheelViews as a linked picker of up to three levels: the second wheel lists
 * options2Items[i] for the first wheel's index i, and the third lists options3Items[i][j].
 * setPicker stores the lists, loads adapters from index 0, hides wheels that have no list, and
 * attaches listeners. When a higher wheel moves, these listeners swap the lower wheels' adapters,
 * clamp their positions and report (opt1, opt2, opt3) to the OnOptionsSelectListener. Most setters
 * apply one style value to all three wheels. The third wheel reports only if
 * setOptionsSelectListener was called before setPicker.
 */
package unnamed;

import android.view.View;

import com.contrarywind.view.WheelView;
import com.lxj.xpopupext.R;

import java.util.List;

public class OptionsPickerWheels<T> {
    /**
     * Starts as true; while true, setCurrentItems rebuilds child adapters and setPicker attaches
     * the linking listeners.
     */
    private boolean linkage = true;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    /**
     * When false, a lower wheel keeps its position after a higher wheel moves, clamped to the new
     * list's last index; when true it goes back to 0.
     */
    private boolean isOptions;
    private View view;
    private WheelView wvOption1;
    private WheelView wvOption2;
    private WheelView wvOption3;
    private OnOptionsSelectListener optionsSelectListener;
    private OnWheelSelectListener wheelOneListener;
    private OnWheelSelectListener wheelTwoListener;

    // 初始化 pvOptions 选择器
    public OptionsPickerWheels(View view, boolean isOptions) {
        super();
        this.isOptions = isOptions;
        this.view = view;
        // The view must hold options1, options2 and options3, because every later method calls the
        // three wheels without a null check.
        wvOption1 = view.findViewById(R.id.options1);
        wvOption2 = view.findViewById(R.id.options2);
        wvOption3 = view.findViewById(R.id.options3);
    }

    /**
     * 联动的时候给第二、三级赋值
     *
     * @param option1
     * @param option2
     * @param option3
     */
    private void setChildAdapters(int option1, int option2, int option3) {
        // option1 and option2 must be valid indexes into the nested lists, or get throws
        // IndexOutOfBoundsException; each adapter is replaced before setCurrentItem, so the
        // position applies to the new list.
        if (options1Items != null) {
            wvOption1.setCurrentItem(option1);
        }

        if (options2Items != null) {
            wvOption2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(option1)));
            wvOption2.setCurrentItem(option2);
        }

        if (options3Items != null) {
            wvOption3.setAdapter(new ArrayWheelAdapter<>(options3Items.get(option1).get(option2)));
            wvOption3.setCurrentItem(option3);
        }
    }

    public void setOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void setTextColorCenter(int textColorCenter) {
        wvOption1.setTextColorCenter(textColorCenter); //设置选中项文字颜色
        wvOption2.setTextColorCenter(textColorCenter);
        wvOption3.setTextColorCenter(textColorCenter);
    }

    public void setPicker(List<T> options1Items,
                          List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        // A non-null options2Items needs an entry at index 0, and options3Items one at [0][0],
        // because the first child adapters are built from them.
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;

        // 选项1

        wvOption1.setAdapter(new ArrayWheelAdapter<>(options1Items)); // 设置显示数据
        wvOption1.setCurrentItem(0); // 初始化时显示的数据

        // 选项2
        if (options2Items != null) {
            wvOption2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(0)));
        }
        // Applies the wheel's existing position to the new adapter, so on a reused picker the old
        // index carries over.
        wvOption2.setCurrentItem(wvOption2.getCurrentItem());

        // 选项3
        if (options3Items != null) {
            wvOption3.setAdapter(new ArrayWheelAdapter<>(options3Items.get(0).get(0)));
        }
        wvOption3.setCurrentItem(wvOption3.getCurrentItem());

        wvOption1.setIsOptions(true);
        wvOption2.setIsOptions(true);
        wvOption3.setIsOptions(true);

        if (this.options2Items == null)
            wvOption2.setVisibility(View.GONE);
        else
            wvOption2.setVisibility(View.VISIBLE);
        if (this.options3Items == null)
            wvOption3.setVisibility(View.GONE);
        else
            wvOption3.setVisibility(View.VISIBLE);

        // 监听选中项
        wheelOneListener = new OnWheelSelectListener() {
            @Override
            public void onItemSelected(int index) {
                // First-level move: with no second level it reports (current, 0, 0); otherwise it
                // swaps wheel two's list and then either cascades into level three or reports.
                int opt2Select = 0;
                if (OptionsPickerWheels.this.options2Items == null) {
                    if (optionsSelectListener != null) {
                        optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(), 0, 0);
                    }
                } else {
                    if (!isOptions) {
                        opt2Select = wvOption2.getCurrentItem();
                        // Example with isOptions false: wheel two at 4 and the new list has 3
                        // items, so 4 >= 2 and the position becomes 2.
                        if (opt2Select >= OptionsPickerWheels.this.options2Items.get(index).size() - 1) {
                            opt2Select = OptionsPickerWheels.this.options2Items.get(index).size() - 1;
                        }
                    }

                    wvOption2.setAdapter(new ArrayWheelAdapter<>(OptionsPickerWheels.this.options2Items.get(index)));
                    wvOption2.setCurrentItem(opt2Select);

                    if (OptionsPickerWheels.this.options3Items != null) {
                        // Calls the second-level listener directly so level three is rebuilt in
                        // the same step; wheelTwoListener is already assigned, since it is set
                        // before any listener is attached.
                        wheelTwoListener.onItemSelected(opt2Select);
                    } else if (optionsSelectListener != null) {
                        optionsSelectListener.onOptionsSelect(index, opt2Select, 0);
                    }
                }
            }
        };
        /** 监听选中项 */
        wheelTwoListener = new OnWheelSelectListener() {
            @Override
            public void onItemSelected(int index) {
                if (OptionsPickerWheels.this.options3Items != null) {
                    // Second-level move: the first index is clamped to options3Items' last index,
                    // and index to the last index of its second-level list, before any list is
                    // read.
                    int opt1Select = wvOption1.getCurrentItem();
                    if (opt1Select >= OptionsPickerWheels.this.options3Items.size() - 1) {
                        opt1Select = OptionsPickerWheels.this.options3Items.size() - 1;
                    }
                    if (index >= OptionsPickerWheels.this.options2Items.get(opt1Select).size() - 1) {
                        index = OptionsPickerWheels.this.options2Items.get(opt1Select).size() - 1;
                    }
                    int opt3 = 0;
                    // With isOptions false, the third wheel keeps its position clamped to the new
                    // list, e.g. at 6 with a 4-item list it becomes 3.
                    if (!isOptions) {
                        int opt3_items_size = OptionsPickerWheels.this.options3Items.get(opt1Select).get(index).size();
                        opt3 = wvOption3.getCurrentItem() >= opt3_items_size - 1 ? opt3_items_size - 1 : wvOption3.getCurrentItem();
                    }
                    wvOption3.setAdapter(new ArrayWheelAdapter<>(
                            OptionsPickerWheels.this.options3Items.get(wvOption1.getCurrentItem()).get(index)));
                    wvOption3.setCurrentItem(opt3);
                    if (OptionsPickerWheels.this.optionsSelectListener != null) {
                        optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(), index, opt3);
                    }
                } else {
                    // With only two levels, the third position is reported as 0.
                    if (OptionsPickerWheels.this.optionsSelectListener != null) {
                        optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(), index, 0);
                    }
                }
            }
        };

        // 设置两级联动
        if (options1Items != null) {
            // A wheel gets its linking listener only when its level has data.
            if (linkage) {
                wvOption1.setOnItemSelectedListener(wheelOneListener);
            }
        }
        if (options2Items != null) {
            if (linkage) {
                wvOption2.setOnItemSelectedListener(wheelTwoListener);
            }
        }
        // 设置三级联动
        if (options3Items != null) {
            // The listener is checked only at this point, so setting it after setPicker leaves the
            // third wheel without a listener.
            if (linkage && optionsSelectListener != null) {
                wvOption3.setOnItemSelectedListener(new OnWheelSelectListener() {
                    @Override
                    public void onItemSelected(int index) {
                        optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(),
                                wvOption2.getCurrentItem(),
                                index);
                    }
                });
            }
        }
    }

    /**
     * 设置中间选项是否显示
     *
     * @param centerLabel 是否显示
     */
    public void setCenterLabelsEnabled(boolean centerLabel) {

        wvOption1.isCenterLabel(centerLabel);
        wvOption2.isCenterLabel(centerLabel);
        wvOption3.isCenterLabel(centerLabel);
    }

    public void setCyclic(boolean cyclic) {
        wvOption1.setCyclic(cyclic);
        wvOption2.setCyclic(cyclic);
        wvOption3.setCyclic(cyclic);
    }

    /**
     * 设置行间距倍数
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        wvOption1.setLineSpacingMultiplier(lineSpacingMultiplier);
        wvOption2.setLineSpacingMultiplier(lineSpacingMultiplier);
        wvOption3.setLineSpacingMultiplier(lineSpacingMultiplier);
    }

    public void setItemsVisibleCount(int count) {
        wvOption1.setItemsVisibleCount(count);
        wvOption2.setItemsVisibleCount(count);
        wvOption3.setItemsVisibleCount(count);
    }

    /**
     * 设置分割线的颜色
     */
    public void setDividerColor(int dividerColor) {
        wvOption1.setDividerColor(dividerColor);
        wvOption2.setDividerColor(dividerColor);
        wvOption3.setDividerColor(dividerColor);
    }

    /**
     * 设置分割线的类型
     *
     * @param dividerType 分割线
     */
    public void setDividerType(WheelView.DividerType dividerType) {
        wvOption1.setDividerType(dividerType);
        wvOption2.setDividerType(dividerType);
        wvOption3.setDividerType(dividerType);
    }

    /**
     * 设置是否启用透明度渐变
     */
    public void setAlphaGradient(boolean alphaGradient) {
        wvOption1.setAlphaGradient(alphaGradient);
        wvOption2.setAlphaGradient(alphaGradient);
        wvOption3.setAlphaGradient(alphaGradient);
    }

    /**
     * 设置未选中项文字颜色
     */
    public void setTextColorOut(int textColorOut) {
        wvOption1.setTextColorOut(textColorOut);
        wvOption2.setTextColorOut(textColorOut);
        wvOption3.setTextColorOut(textColorOut);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        // With linkage the child lists are rebuilt from option1 and option2 first, so the same
        // index rules as setChildAdapters apply.
        if (linkage) {
            setChildAdapters(option1, option2, option3);
        } else {
            wvOption1.setCurrentItem(option1);
            wvOption2.setCurrentItem(option2);
            wvOption3.setCurrentItem(option3);

        }
    }

    /**
     * 设置文字大小
     *
     * @param textSize 文字大小
     */
    public void setTextSize(int textSize) {
        float size = textSize;
        wvOption1.setTextSize(size);
        wvOption2.setTextSize(size);
        wvOption3.setTextSize(size);
    }

    /**
     * 返回当前选中的结果对应的位置数组 因为支持三级联动效果，分三个级别索引，0，1，2。
     *
     * @return 索引数组
     */
    public int[] getCurrentItems() {
        // Positions are read from the wheels, but a second or third position past the end of the
        // list chosen by the higher positions is returned as 0: wheel two at 4 over a 3-item list
        // gives 0.
        int[] currentItems = new int[3];
        currentItems[0] = wvOption1.getCurrentItem();
        if (options2Items != null && options2Items.size() > 0) {
            // non-linkage
            if (wvOption2.getCurrentItem() > options2Items.get(currentItems[0]).size() - 1) {
                currentItems[1] = 0;
            } else {
                currentItems[1] = wvOption2.getCurrentItem();
            }
        } else {
            currentItems[1] = wvOption2.getCurrentItem();
        }
        if (options3Items != null && options3Items.size() > 0) {
            // non-linkage
            if (wvOption3.getCurrentItem() > options3Items.get(currentItems[0]).get(currentItems[1]).size() - 1) {
                currentItems[2] = 0;
            } else {
                currentItems[2] = wvOption3.getCurrentItem();
            }
        } else {
            currentItems[2] = wvOption3.getCurrentItem();
        }
        return currentItems;
    }


}
