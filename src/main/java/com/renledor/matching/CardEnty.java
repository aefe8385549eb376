/*
 * Holds one card's data as public fields on top of the VipBaseEnty response fields, with no
 * accessors or logic.
 */
package com.renledor.matching;

import com.renledor.enty.VipBaseEnty;
import com.renledor.enty.VipCardEnty;

public class CardEnty extends VipBaseEnty {
    public VipCardEnty.card card;
    public String id, type, intro, status, acquiredDate, expiredDate, location, openDate, likeMessage;
    public int age;
    public boolean isOpen;

}
