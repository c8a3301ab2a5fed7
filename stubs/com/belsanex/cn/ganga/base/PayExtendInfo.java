// Stand-in: the host framework's API.
package com.belsanex.cn.ganga.base;

public class PayExtendInfo extends PayInfo {
}
