/*
 * Card actions: open a card, move to a profile at a position, or move to main.
 */
package com.renledor.listener;

import com.renledor.enty.VipCardEnty;

public interface VipCardListener {
    void cardOpen(VipCardEnty.cards cards);
    void moveProfile(VipCardEnty.cards cards, int position);
    void moveMain();
}
