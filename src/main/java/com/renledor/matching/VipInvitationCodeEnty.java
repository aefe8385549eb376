package com.renledor.matching;

import com.renledor.enty.VipBaseEnty;

/**
 * Response with how many members joined with the invitation code, and the total.
 */
public class VipInvitationCodeEnty extends VipBaseEnty {

    private int count;
    private int total;

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }
}
