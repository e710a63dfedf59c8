/*
 * List item that fills the FrameLayout of layout ttdp_item_live_follow_list with a u97a card. On
 * the first bind the frame is empty, so a card is made with u97a.ᅾ("live_channel"), a listener is
 * attached with ॺ, ᚈ() is called and the ཀྵ() view is added to the frame. Later binds get the card
 * back from the frame's first child and attach listeners again. A true value hides the card view
 * and clears the padding, and a false value shows it with 16dp of top and bottom padding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.bulivecard.u1688;
import com.bytedance.sdk.dp.host.core.bulivecard.u97a;
import com.bytedance.sdk.dp.proguard.item.b;
import com.bytedance.sdk.dp.proguard.item.u117e;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.DensityUtils;

public class LiveFollowItem extends u117e<u1688>
{
	public LiveFollowItem(u1688 data)
	{
		super(data);
	}	
	@Override
	public int ᘷ() 
	{
		return R.layout.ttdp_item_live_follow_list;
	}
	@Override
	public void ᚈ(final b holder)
	{
		final FrameLayout frameLayout = (FrameLayout) holder.ᘷ(R.id.ttdp_live_follow_list_frame);
		// A frame that already has children holds the card from an earlier bind, so the else
		// branch reuses it and adds nothing, which keeps a second card from stacking.
		if (frameLayout.getChildCount() == 0) 
		{
			final u97a card = u97a.ᅾ("live_channel");
			 card.ॺ(new BooleanListener<Boolean>()
			{
                @Override
                public void onChanged(Boolean value)
				{
                    // A null value carries no state, so it is logged and the layout is left
                    // unchanged.
                    if (value == null)
					{
                        LG.d("LiveCardFollowItemView onChanged: isEmpty value = null");
                        return;
                    }
                    if (value)
					{
                        // Neither the visibility nor the padding changes unless ཀྵ() returns a
                        // view.
                        if (card.ཀྵ() != null) 
						{
                            card.ཀྵ().setVisibility(View.GONE);
                            frameLayout.setPadding(0, 0, 0, 0);
                        }
                    }
					else
					{
                        if (card.ཀྵ() != null)
						{
                            card.ཀྵ().setVisibility(View.VISIBLE);
                            frameLayout
                                    .setPadding(0, DensityUtils.dp2px(16.0F), 0, DensityUtils.dp2px(16.0F));
                        }
                    }
                }
            });
            // ᚈ() runs after the listener is attached, and ཀྵ() is read only afterwards and added
            // only if it is non-null.
            card.ᚈ();
			if (card.ཀྵ() != null)
			{
                frameLayout.addView(card.ཀྵ());
            }
		}
		else
		{
			
			// This expects child 0 to be the view that the first bind added.
			final u97a card = u97a.ᘷ(frameLayout.getChildAt(0));
			card.ॺ(new BooleanListener<Boolean>()
			{
                @Override
                public void onChanged(Boolean value) 
				{
                    if (value == null) 
					{
                        return;
                    }
                    if (value) 
					{
                        card.ཀྵ().setVisibility(View.GONE);
                        frameLayout.setPadding(0, 0, 0, 0);
                    }
					else 
					{
                        card.ཀྵ().setVisibility(View.VISIBLE);
                        frameLayout
                                .setPadding(0, DensityUtils.dp2px(16.0F), 0, DensityUtils.dp2px(16.0F));
                    }
                }
            });
			// This second listener reacts only to true: it hides the view and clears the padding,
			// and it never shows the view again.
			card.ᑎ(new BooleanListener<Boolean>()
			{
                @Override
                public void onChanged(Boolean value) 
				{
                    if (value == null) 
					{
                        return;
                    }
                    if (value)
					{
                        if (card.ཀྵ() != null)
						{
                            card.ཀྵ().setVisibility(View.GONE);
                        }
                        frameLayout.setPadding(0, 0, 0, 0);
                    }
                }
            });
            // ᚈ() is called again on every rebind, after both listeners are set.
            card.ᚈ();
		}
	}
}
