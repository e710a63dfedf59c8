/*
 * Feeds a grid from a list of LotteryData, one cell per item, and binds each cell from the item's
 * type, number or title, and select flag. Cells are inflated once and then reused: the binding
 * rides on the root view as a tag, so getView only rebinds values. The adapter holds the caller's
 * list itself, not a copy, so changes to those items show the next time the grid redraws.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrilix.common.bean.LotteryData;
import com.garrilix.walk.R;
import com.garrilix.walk.databinding.ItemNineLotteryGridBinding;

import java.util.List;

/**
 * The nine cells of the lottery grid: each shows its prize and amount, the centre one the start
 * button, and the cell the running light is on is drawn lit.
 */
public class LotteryAdapter extends BaseAdapter {

    private final Context context;
    private final List<LotteryData> list;

    public LotteryAdapter(Context context, List<LotteryData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid instead of a crash.
        return list == null ? 0 : list.size();
    }

    @Override
    public LotteryData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemNineLotteryGridBinding binding;
        // On first use of a cell, inflate it and store the binding on the root under a resource-id
        // key, so later reuse skips inflation.
        if (convertView == null) {
            binding = ItemNineLotteryGridBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(R.id.common_layout, binding);
        } else {
            // For a recycled cell, the tag set at inflation gives back its binding.
            binding = (ItemNineLotteryGridBinding) convertView.getTag(R.id.common_layout);
        }
        LotteryData item = getItem(position);
        binding.centerIv.setImageResource(iconOf(item.getType()));
        // A null or empty num falls back to the title; for example, num "" and title "Gift" shows
        // "Gift".
        binding.numTv.setText(TextUtils.isEmpty(item.getNum()) ? item.getTitle() : item.getNum());
        // Every view is set on each call, so a recycled cell never keeps the previous item's look;
        // only types 3 and 4 show the top image.
        binding.topIv.setVisibility(item.getType() == 3 || item.getType() == 4 ? View.VISIBLE : View.GONE);
        // The selected cell gets 0xFFFFD24A and every other cell gets 0xFFFFF6E5.
        binding.itemContentBg.setBackgroundColor(item.isSelect() ? 0xFFFFD24A : 0xFFFFF6E5);
        return convertView;
    }

    /**
     * Maps the type to the centre icon: 0 is start, 1 is gold, 2 is cash, and any other value,
     * such as 3, 4 or a negative number, gets the gift icon.
     */
    private static int iconOf(int type) {
        switch (type) {
            case 0:
                return R.mipmap.icon_nine_lottery_start;
            case 1:
                return R.mipmap.icon_nine_lottery_gold;
            case 2:
                return R.mipmap.icon_nine_lottery_cash;
            default:
                return R.mipmap.icon_nine_lottery_gift;
        }
    }
}
