/*
 * Single callback that receives the HongBaoBean of the tapped packet.
 */
package unnamed;

import com.garrilix.common.bean.walk.HongBaoBean;

/** A tap on a red packet in the red-packet group chat that is not yet taken. */
public interface OnRedPacketClickListener {

    void onRedPacketClick(HongBaoBean item);
}
