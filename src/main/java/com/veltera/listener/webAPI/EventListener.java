/*
 * Callbacks for the mission web calls; each reports a success flag and a list of items.
 */
package com.veltera.listener.webAPI;

import com.veltera.data.Event.BaseItemType;
import com.veltera.data.Event.GetMissionItem;
import com.veltera.data.Event.MissionPrizeItem;

import java.util.List;

public interface EventListener {

    /**
     * Each call carries the sub missions of one MissionType.
     */
    void didGetSubMissionList(boolean isSuccess, List<BaseItemType> list);

    /**
     * Gives the prize items, the same type that AdapterListMission shows.
     */
    void didMissionPrizeList(boolean isSuccess, List<MissionPrizeItem> list);

    void didGetMissionList(boolean isSuccess, List<GetMissionItem> list);
}
