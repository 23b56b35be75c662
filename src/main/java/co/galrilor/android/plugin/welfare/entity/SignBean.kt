package co.galrilor.android.plugin.welfare.entity

/**
 * Every field is a String defaulting to "", so an absent value reads as empty rather than null;
 * codes such as is_box "0"/"1" must be compared as text.
 */
data class SignBean (
    var is_box :String="",                  //是否是宝箱天 “0”不是；“1”是
    var log:String="",                      //领取记录 -1表示参与本期未领奖 0表示未参与 1表示中奖 2表示未中奖
    var price:String="",                    //奖励 如果有 就是固定的奖励 type也是0 没有就是随机的 需要领取
    var status:String="",                   //领取状态  ”0“ 抽;“1”;领取 2重抽 0未参与，-1 参与本期未领奖 1表示中奖领奖  2未中奖
    var uptime:String="",                   //更新时间
    var sign_days:String="",                //签到天数
    var price_type:String="",               //0:商品券；1：媒币；2：命运点数;
    var reward_price:String="",
    var box_info :String=""
)
