package cn.egame.terminal.usersdk.a;

/**
 * Gift detail fields filled by FetchCallback; remainRatio comes from remain_ratio and defaults to
 * 0.
 */
class GiftInfo {
    int id;
    String name;
    String getPeriod;
    String content;
    String exchangeTime;
    String useMethod;
    int state; // 0: get, 1: search, 2: got
    float remainRatio;
    int searchCount;
    String activateCode;
    int overdue; // 1: over due
}
