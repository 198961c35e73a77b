/*
 * Static helpers shared across the app, with no instance state: validating and formatting strings,
 * turning timestamps and second counts into display text, converting dp to pixels, adjusting the
 * keyboard and window, looking up package and signature data, and resolving a content Uri to a
 * readable file path. The only mutable state is the last accepted click time used by
 * isFastDoubleClick. initJson gathers device, channel and version data through getChannelName,
 * getAppVersionName and getAppVersionCode, then writes it to MyApplication.spUtils, including one
 * JSON header string. getRealPathFromUri falls back to getFilePathForNonMediaUri, which copies the
 * content into app-private storage when no media path is found.
 */
package com.selraren.woyo.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;

import com.selraren.woyo.MyApplication;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定义一个工具类，里面可以放置各种公共或者通用的方法
 */
public class Tools {

    /**
     * Time of the last click that isFastDoubleClick accepted; every caller shares it, so a tap
     * handled through one screen also counts against a tap on another within the same second.
     */
    private static long lastClickTime;
    /**
     * 判断手机格式是否正确
     *
     * @param args
     * @return true
     */
    public static boolean isMobilePhone11Number(String args) {
        // Matches exactly eleven characters: a leading 1, one character from the bracket class,
        // then nine digits; matches() needs the whole string, so spaces or a country prefix make
        // it fail.
        String g = "^1[3,4,5,6,7,8,9][0-9]{9}$";
        Pattern p1 = Pattern.compile(g);
        Matcher m = p1.matcher(args);
        return m.matches();
    }
    /**
     * Builds a string of the given length from uppercase Latin letters and digits, each picked
     * independently by a fresh Random; a length of 0 or less gives an empty string.
     */
    public static String getRandomString(int length) {
        String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }



    /**
     * @param context
     * @param dpValue
     * @return
     * @dip或者dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest instead of truncating: 10dp at density
        // 2.75 is 27.5, plus 0.5 is 28.0, giving 28 where dp2px gives 27.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 高亮显示关键字方法
     *
     * @param key  支持正则
     * @param html
     */
    public static SpannableString matcherSearchTitle(int color, String html, String key) {
        // Text and pattern are both lowercased so matching ignores case, while spans go on the
        // original html so its casing is kept; key is compiled as a regex, so characters like . or
        // ( keep their regex meaning.
        String tempText = html.toLowerCase();
        Matcher m = Pattern.compile(key.toLowerCase()).matcher(tempText);
        SpannableString s = new SpannableString(html);
        // Every match gets its own span of the same color.
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            s.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * 两次点击按钮之间的点击间隔不能少于1000毫秒
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Returns true within 1000 ms of the last accepted click without updating the stored time,
        // so a burst of taps is measured from its first tap.
        if (time - lastClickTime < 1000) {
            return true;
        } else {
            lastClickTime = time;
        }

        return false;
    }

    public static boolean containsChinese(String account) {
        // Looks for at least one character in the common CJK ideograph range U+4E00 to U+9FA5;
        // find() rather than matches() means one such character anywhere is enough.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");//中文
        Matcher m = p.matcher(account);
        if (!m.find()) {
            return false;
        }else{
            return true;
        }

    }


    public static String getTimeString(long l) {
        Date date = new Date(l);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd-HH:mm");
        return sdf.format(date);
    }

    /**
     * 时间转换
     *
     * @param l
     * @return 将传进来的毫秒型时间戳转换成日期
     */
    public static String getDateToDay(long l) {
        Date date = null;
        // A zero timestamp returns the literal string "0" instead of formatting the epoch.
        if (l == 0) {
            return "0";
        }
        date = new Date(l);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    public static Date getDateToDay2(long l) {
        return new Date(l);
    }

    //时间转换年月
    public static String getDateToMonth(long l) {
        Date date = new Date(l);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(date);
    }

    public static String getDateToSec(long l) {
        Date date = new Date(l);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return sdf.format(date);
    }

    public static String getDateToDay3(long l) {
        Date date = new Date(l);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(date);
    }

    public static String getDateToMin3(long l) {
        Date date = new Date(l);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return sdf.format(date);
    }

    public static String getDateToMin4(long l) {
        Date date = new Date(l);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(date);
    }


    public static boolean isSameDay(long firstTime, long secondTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = new Date(firstTime);
        Date date2 = new Date(secondTime);
        String d1 = format.format(date1);
        String d2 = format.format(date2);
        // Two moments count as the same day when their year-month-day strings match in the default
        // time zone, so 23:59 and 00:01 of the next day differ.
        if (d1.equals(d2)) {
            return true;
        } else
            return false;
    }

    public static String dateDifferDay(long currTime, long nextTime) {
        // 86400000 is the milliseconds in a day; the division truncates and the +1 counts the
        // current day, so a 36-hour gap gives 1, then "2天", and equal times give "1天".
        int days = (int) ((currTime - nextTime) / 86400000);//天
        days = days + 1;
        String res = days + "天";
        Log.i("时间戳计算", "相差结果=" + res);
        return res;
    }

    //当天显示时分，同月前一天显示"昨天"加时分，其余显示日期
    public static String getDateStr(long nextTime) {
        DateTime d = DateTime.of(nextTime);
        int year = d.year();
        // DateTime.month() and DateUtil.thisMonth() are both zero-based, so adding 1 to each keeps
        // the comparison consistent.
        int month = d.month() + 1;
        int day = d.dayOfMonth();
        int thisYear = DateUtil.thisYear();
        int thisMonth = DateUtil.thisMonth() + 1;
        int today = DateUtil.thisDayOfMonth();
        Log.i("Tools", "时间转换:" + month + "=" + thisMonth + "," + day + "=" + today);
        // Only the same year and month get the short forms; when yesterday falls in the previous
        // month, as on the 1st, the full date is shown.
        if (year == thisYear && month == thisMonth) {
            if (today == day) {
                // getDateToMin3 yields "yyyy.MM.dd HH:mm", and index 11 skips the date and the
                // space, leaving HH:mm.
                return getDateToMin3(nextTime).substring(11);
            } else {
                if (today - day == 1) {
                    return "昨天" + getDateToMin3(nextTime).substring(11);
                } else {
                    return getDateToDay3(nextTime);
                }
            }
        } else {
            return getDateToDay3(nextTime);
        }

    }

    public static String dateMinusdate(long currTime, long nextTime) {
        // Inputs are milliseconds; every unit comes from minutes by integer division, and months
        // assume 30 days, so a 45-day gap gives days 45 and months 1.
        int minutes = (int) ((currTime - nextTime) / (60000));//分钟数
        int hours = minutes / 60;//小时
        int days = hours / 24;//天
        int restMinutes = minutes % 60;//去除小时后，剩余分钟
        int months = days / 30;//月
        String res = "";
        // Zero or negative gaps, where nextTime is not before currTime, show "0分钟".
        if (minutes <= 0) {
            res = "0分钟";
        } else if (Math.abs(minutes) < 60) {
            res = minutes + "分钟";
        } else if (Math.abs(hours) < 24) {
            // A 90-minute gap gives hours 1 and restMinutes 30, so "1小时30分钟".
            res = hours + "小时" + restMinutes + "分钟";
        } else if (Math.abs(days) < 30) {
            res = days + "天";
        } else if (Math.abs(months) < 12) {
            // Gaps of 12 months or more match no branch and return "".
            res = months + "月";
        }

        Log.i("时间戳计算", "结果=" + res + ",minutes=" + minutes + ",hours=" + hours + ",days=" + days + ",months=" + months + ",currTime=" + currTime + ",nextTime=" + nextTime);

        return res;
    }

    public static String dateMinusdateS(long currTime, long nextTime) {
        // Dividing by 60 rather than 60000 treats currTime and nextTime as seconds here; a
        // 7200-second gap gives minutes 120, hours 2, "2小时前".
        int minutes = (int) ((currTime - nextTime) / (60));//分钟数
        int hours = minutes / 60;//小时
        int days = hours / 24;//天
        int restMinutes = minutes % 60;//去除小时后，剩余分钟
        int months = days / 30;//月
        String res = "";
        // Gaps under one minute in either direction show "刚刚"; 12 months or more return "".
        if (Math.abs(minutes) < 1) {
            res = "刚刚";
        } else if (Math.abs(minutes) < 60) {
            res = minutes + "分钟前";
        } else if (Math.abs(hours) < 24) {
            res = hours + "小时前";
        } else if (Math.abs(days) < 30) {
            res = days + "天前";
        } else if (Math.abs(months) < 12) {
            res = months + "月前";
        }

        Log.i("时间戳计算", "结果=" + res + ",minutes=" + minutes + ",hours=" + hours + ",days=" + days + ",months=" + months + ",currTime=" + currTime + ",nextTime=" + nextTime);

        return res;
    }

    //毫秒时间戳转换成mm:ss格式
    public static String dateToSecond(long nextTime) {
        Date date = new Date(nextTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String d = sdf.format(date);
        // Index 14 skips "yyyy-MM-dd HH:", so the result is the mm:ss of the timestamp in the
        // default time zone, not a duration.
        return d.substring(14);
    }


    public static boolean checkGPSIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Checks only the GPS provider; having network location on does not make this true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static String getHour(long second) {
        // Whole hours in the second count, padded to two digits, so 3725 gives "01"; a negative
        // hour gives "00".
        int hour = (int) (second / 3600);
        String hourStr;
        if (hour >= 10) {
            hourStr = "" + hour;
        } else {
            if (hour >= 0) {
                hourStr = "0" + hour;
            } else {
                hourStr = "00";
            }
        }
        return hourStr;

    }

    public static String getMin(long second) {
        long hour = second / 3600;
        long min;
        String minStr;

        // Minutes left after whole hours, so 3725 gives 2, then "02"; zero or negative gives "00".
        min = (second - hour * 3600) / 60;
        if (min >= 10) {
            minStr = "" + min;
        } else {
            if (min > 0) {
                minStr = "0" + min;
            } else {
                minStr = "00";
            }
        }
        return minStr;

    }
    public static String getSecond(long second) {
        long hour = second / 3600;
        long min;
        long sec;
        String secStr;
        min = (second - hour * 3600) / 60;
        // Seconds left after whole hours and minutes, so 3725 gives 5, then "05".
        sec = (second - hour * 3600 - min * 60);
        if (sec >= 10) {
            secStr = "" + sec;
        } else {
            if (sec > 0) {
                secStr = "0" + sec;
            } else {
                secStr = "00";
            }
        }
        return secStr;
    }

    public static String calculateTime(long time) {
        String timeString;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        Calendar calendar = Calendar.getInstance();
        // The seconds become an epoch-based Date and only minutes and seconds are printed, so
        // whole hours drop out: 3725 gives "02:05".
        calendar.setTimeInMillis(time * 1000L);
        timeString = simpleDateFormat.format(calendar.getTime());
        return timeString;
    }

    public static String calculateTime2(long second) {
        long hour = second / 3600;
        long min;
        long sec;
        min = (second - hour * 3600) / 60;
        sec = (second - hour * 3600 - min * 60);
        // Over 24 hours only whole days show, so 90000 seconds, which is 25 hours, gives "1天";
        // exactly 24 hours falls through to "24:00:00".
        if (hour > 24) {
            return hour / 24 + "天";
        } else if (hour >= 10) {
            if (min >= 10) {
                if (sec >= 10) {
                    return hour + ":" + min + ":" + sec;
                } else {
                    if (sec > 0) {
                        return hour + ":" + min + ":0" + sec;
                    } else {
                        return hour + ":" + min + ":00";
                    }
                }
            } else {
                if (min > 0) {
                    if (sec >= 10) {
                        return hour + ":0" + min + ":" + sec;
                    } else {
                        if (sec > 0) {
                            return hour + ":0" + min + ":0" + sec;
                        } else {
                            return hour + ":0" + min + ":00";
                        }
                    }
                } else {
                    if (sec >= 10) {
                        return hour + ":00:" + sec;
                    } else {
                        if (sec > 0) {
                            return hour + ":00:0" + sec;
                        } else {
                            return hour + ":00:00";
                        }
                    }
                }
            }
        } else {
            // Under ten hours the hour gets a leading zero, so 3725 gives "01:02:05".
            if (hour > 0) {
                if (min >= 10) {
                    if (sec >= 10) {
                        return "0" + hour + ":" + min + ":" + sec;
                    } else {
                        if (sec > 0) {
                            return "0" + hour + ":" + min + ":0" + sec;
                        } else {
                            return "0" + hour + ":" + min + ":00";
                        }
                    }
                } else {
                    if (min > 0) {
                        if (sec >= 10) {
                            return "0" + hour + ":0" + min + ":" + sec;
                        } else {
                            if (sec > 0) {
                                return "0" + hour + ":0" + min + ":0" + sec;
                            } else {
                                return "0" + hour + ":0" + min + ":00";
                            }
                        }
                    } else {
                        if (sec >= 10) {
                            return "0" + hour + ":00:" + sec;
                        } else {
                            if (sec > 0) {
                                return "0" + hour + ":00:0" + sec;
                            } else {
                                return "0" + hour + ":00:00";
                            }
                        }
                    }
                }
            } else {
                // With no hours only minutes and seconds show, so 125 gives "02:05".
                if (min >= 10) {
                    if (sec >= 10) {
                        return min + ":" + sec;
                    } else {
                        if (sec > 0) {
                            return min + ":0" + sec;
                        } else {
                            return min + ":00";
                        }
                    }
                } else {
                    if (min > 0) {
                        if (sec >= 10) {
                            return "0" + min + ":" + sec;
                        } else {
                            if (sec > 0) {
                                return "0" + min + ":0" + sec;
                            } else {
                                return "0" + min + ":00";
                            }
                        }
                    } else {
                        // Under a minute only the seconds remain: 45 gives "45", 5 gives "05" and
                        // 0 gives "0".
                        if (sec >= 10) {
                            return "" + sec;
                        } else {
                            if (sec > 0) {
                                return "0" + sec;
                            } else {
                                return "0";
                            }
                        }
                    }
                }
            }
        }
    }

    //获取焦点弹出键盘
    public static void showInput(EditText edit, Context mContext) {
        // Focus is requested first because showSoftInput acts on the focused view.
        edit.requestFocus();
        //弹出键盘
        InputMethodManager im = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists, and then nothing is hidden;
        // using the decor's token hides the keyboard whichever view has focus.
        View v = activity.getWindow().peekDecorView();
        if (null != v && imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * 得到软件版本名字String
     */
    public static String getAppVersionName(Context context) {
        // Returns "" when the package lookup throws or versionName is empty or null.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 得到软件版本号Integer
     */
    public static Integer getAppVersionCode(Context context) {
        // Reads the int versionCode field; 0 is returned on any lookup failure.
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
            if (versionCode == 0) {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取当前应用的渠道号
     *
     * @param context
     * @return
     */
    public static String getChannelName(Context context, int x) {
        if (context == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                String channelName = "";
                if (applicationInfo.metaData != null) {
                    // Reads the channel entry from the application meta-data; when the entry or
                    // the meta-data is missing, a fixed default is used.
                    channelName = (String) applicationInfo.metaData.get("UMENG_CHANNEL");
                }
                if (TextUtils.isEmpty(channelName)) {
                    channelName = "13_huawei";
                }
                // The value must split on "_" into exactly two parts: x == 1 returns the part
                // after the underscore and any other x the part before it, so "7_store" gives
                // "store" or "7"; any other number of parts returns "".
                String[] split = channelName.split("_");

                if (split.length == 2) {
                    if (x == 1) {
                        channelName = split[1];
                    } else {
                        channelName = split[0];
                    }
                } else {
                    return "";
                }
                return channelName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int dp2px(Context context, float dpValue) {
        // applyDimension returns the exact float and the cast truncates, so this can be one pixel
        // below dip2px for the same input.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 通过路径获取图片名字
     *
     * @param picPath
     * @return 图片名字
     */
    public static String getPicNameFromPath(String picPath) {
        // Hutool's getPrefix gives the file name without its directory and extension.
        return FileUtil.getPrefix(picPath);
    }

    /**
     * 获取百分比
     *
     * @param x
     * @param total
     * @return
     */
    public static String getPercentage(long x, long total) {
        String result = "";//接受百分比的值
        // A zero total throws instead of producing infinity or NaN.
        if (total == 0) {
            throw new RuntimeException("Divisor cannot be zero");
        }
        // x is narrowed to float before dividing, so very large counts lose precision.
        float x_float = x;
        double tempresult = (x_float / total);
//这里制定了精度
        BigDecimal b1 = new BigDecimal(tempresult);
        BigDecimal b2 = new BigDecimal(1);
// 如果不需要四舍五入，可以使用RoundingMode.DOWN
        tempresult = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df1 = new DecimalFormat("#%");//调用该类的format方法将数据转换成百分数形式
        result = df1.format(tempresult);
        return result;
    }

    //流转字符串
    public static String convertStreamToString(InputStream is) throws IOException {
        if (is != null) {
            try {
                try {
                    String content = "";
                    StringBuilder sb = new StringBuilder();
                    BufferedReader br = new BufferedReader(new InputStreamReader(
                            is, "utf-8"));
                    // Decodes as UTF-8 line by line and appends "\n" after each line, so "\r\n"
                    // endings become "\n" and any non-empty input ends with a newline.
                    while ((content = br.readLine()) != null) {
                        sb.append(content).append("\n");
                    }
                    return sb.toString();
                } finally {
                    // The stream is closed on every path once reading starts, so callers must not
                    // reuse it.
                    is.close();
                }
            } catch (Exception e) {
                // Read or decode errors are caught and "" is returned, so the declared IOException
                // does not reach callers from here.
                e.printStackTrace();
            }
        }
        // A null stream also gives "".
        return "";
    }


    /**
     * 生成随机数
     * @param min
     * @param max
     * @return
     */
    public  static int randomInt(int min, int max) {
        Random random = new Random();
        // Both bounds are inclusive: min 3 and max 5 give nextInt(3), which is 0 to 2, plus 3, so
        // 3 to 5; a max below min makes the bound zero or negative and nextInt throws
        // IllegalArgumentException.
        return random.nextInt(max - min + 1) + min;
    }
    /**
     * 使用java正则表达式去掉多余的.与0
     *
     * @param s
     * @return
     */
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed, so integers like "100"
        // keep their zeros.
        if (s.indexOf(".") > 0) {
            // The pattern removes the run of trailing zeros and the next step drops a dot left at
            // the end: "12.500" gives "12.5" and "3.00" gives "3".
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }


    /**
     * 往SharedPreferences中存储json数据包，后台接口程序用到
     */
    public static void initJson(Context activity){
        String brand = android.os.Build.BRAND;
        // x is 0, so the stored channel is the part before the underscore.
        String channel =  getChannelName(activity, 0);
        String model = android.os.Build.MODEL;
        String osInfo = DeviceUtils.getRomVersion();
        String version  = Tools.getAppVersionName(activity);
        int buildVersion = Tools.getAppVersionCode(activity);
        // The full build dump only goes to the log and is not stored.
        Log.i("initJson", "手机信息：" + loadSystemInfo());
        MyApplication.spUtils.putString("brand", brand);
        MyApplication.spUtils.putString("channel", channel);
        MyApplication.spUtils.putString("model", model);
        MyApplication.spUtils.putString("osInfo", osInfo);
        MyApplication.spUtils.putString("plat", "android");
        MyApplication.spUtils.putString("version", version);

        MyApplication.spUtils.putString("buildVersion", buildVersion + "");

        JSONObject m = new JSONObject();
        try {
            m.put("appId","1");
            m.put("brand",brand);
            m.put("buildVersion", buildVersion + "");
            m.put("channel",channel);
            m.put("model",model);
            m.put("osInfo",osInfo);
            // phone and userId are read back from spUtils, so they must have been stored earlier
            // for the header to carry them.
            m.put("phone", MyApplication.spUtils.getString("phone"));
            m.put("plat","android");
            m.put("platformCode","android");
            m.put("version",version);
            m.put("userId", MyApplication.spUtils.getInt("userId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole header is saved as one JSON string under Constants.apiHeaderInfo.
        MyApplication.spUtils.putString(Constants.apiHeaderInfo, m.toString());
    }

    private static String loadSystemInfo() {
        /**** 主板 **/
        String BOARD = "主板：" + Build.BOARD + "\n";
        /*** 系统启动程序版本号 **/
        String BOOTLOADER = "系统启动程序版本号：" + Build.BOOTLOADER + "\n";
        /*** 系统定制商 **/
        String BRAND = "系统定制商：" + Build.BRAND + "\n";
        /*** cpu指令集 **/
        String CPU_ABI = "cpu指令集：" + Build.CPU_ABI + "\n";
        /*** cpu指令集2 **/
        String CPU_ABI2 = "cpu指令集2" + Build.CPU_ABI2 + "\n";
        /*** 设置参数 **/
        String DEVICE = "设置参数： " + Build.DEVICE + "\n";
        /*** 显示屏参数 **/
        String DISPLAY = "显示屏参数：" + Build.DISPLAY + "\n";
        /*** 无线电固件版本 **/
        String RADIO = "无线电固件版本：" + Build.getRadioVersion() + "\n";
        /*** 硬件识别码 **/
        String FINGERPRINT = "硬件识别码："
                + Build.FINGERPRINT + "\n";
        /*** 硬件名称 **/
        String HARDWARE = " 硬件名称： "
                + Build.HARDWARE + "\n";
        /**** HOST **/
        String HOST = " HOST: " + Build.HOST + "\n";
        /**** 修订版本列表 **/
        String ID = "  修订版本列表：" + Build.ID + "\n";
        /**** 硬件制造商 **/
        String MANUFACTURER = "  硬件制造商：" + Build.MANUFACTURER + "\n";
        /**** 版本 **/
        String MODEL = " 版本：" + Build.MODEL + "\n";
        /**** 硬件序列号 **/
        String SERIAL = "  硬件序列号："
                + Build.SERIAL + "\n";
        /*** 手机制造商 **/
        String PRODUCT = " 手机制造商：" + Build.PRODUCT + "\n";
        /***
         * 描述Build的标签
         **/
        String TAGS = " 描述Build的标签：" + Build.TAGS + "\n";
        /**** TIME **/
        String TIME = "  TIME:" + Build.TIME + "\n";
        /**** builder类型 **/
        String TYPE = "  builder类型：" + Build.TYPE + "\n";
        /**** USER **/
        String USER = "  USER:" + Build.USER + "\n";

        // Joins labelled Build fields, one per line, for the log in initJson.
        return BOARD + BOOTLOADER + BRAND + CPU_ABI + CPU_ABI2 + DEVICE
                + DISPLAY + RADIO + FINGERPRINT + HARDWARE
                + HOST + ID + MANUFACTURER + MODEL + SERIAL
                + PRODUCT + TAGS + TIME + TYPE + USER;
    }

    /**
     * 添加黑色半透明背景
     */
    public static void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // alpha applies to the whole window's contents, from 0 transparent to 1 opaque; passing 1
        // restores the window.
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    /**
     * 获取图片到二进制流
     *
     * @param url
     * @return
     */
    public static byte[] getImageData(String url) {
        // url must be a path BitmapFactory can decode, since the bitmap is used without a null
        // check.
        Bitmap bm = BitmapFactory.decodeFile(url);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes as JPEG at quality 100, so transparency is lost and the bytes differ from the
        // file on disk.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 86,400,000 milliseconds in one day.
     */
    private final static long DAY = 24 * 60 * 60 * 1000;
    /**
     * 获取当日零点时间戳
     * @return
     */
    public static long getTodayZeroPointTimestamps(){
        long fusDay = 8 * 60 * 60 * 1000;//八个小时的时间差
        //获取当天0点0分0秒的时间戳
        long currentTimeMillis = System.currentTimeMillis();
        // Shifts now by eight hours, takes the remainder within a day and subtracts it, giving
        // midnight of a fixed UTC+8 day whatever the device zone; at 02:30 UTC the shifted
        // remainder is 10.5 hours, so the result is 16:00 UTC of the day before, which is 00:00 at
        // UTC+8.
        return currentTimeMillis - (currentTimeMillis + fusDay) % DAY;
    }

    public static int calculateDaysGap(long endTime){
        long todayZeroPointTimestamps = getTodayZeroPointTimestamps();
        long between = todayZeroPointTimestamps - endTime;
        // Whole days between that midnight and endTime, truncated and made positive, so up to a
        // day on either side gives 0 and 36 hours before gives 1.
        return (int) Math.abs(between/ DAY);
    }

    /**
     * 根据日期获得星期
     *
     * @param date
     * @return
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDaysName = {"周日", "周一", "周二", "周三", "周四", "周五",
                "周六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
        // starting at 周日.
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (intWeek < 0) {
            intWeek = 0;
        }
        return weekDaysName[intWeek];
    }



    public static boolean isWeekend(int y, int m, int d) {
        // Hutool parses the "y-m-d" text, so m is the one-based month, unlike Calendar's
        // zero-based month.
        DateTime dateTime = DateUtil.parse(y + "-" + m + "-" + d);
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateTime);
        int week = cal.get(Calendar.DAY_OF_WEEK);
        // Calendar uses 1 for Sunday and 7 for Saturday.
        return week == 1 || week == 7;
    }


    /**
     * 获取签名二进制文件
     * @param context 上下文
     * @return
     */
    private static byte[] getSign(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages =
                pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo packageInfo : packages) {
            if(packageInfo.packageName.equals(context.getPackageName())){
                // Scans every installed package for this app and returns the bytes of its first
                // signature; returns null when no package matches.
                return packageInfo.signatures[0].toByteArray();
            }
        }
        return null;

    }

    /**
     * 获取公钥信息
     * @param context 上下文
     * @return 公钥
     */
    public static String getPublicKey(Context context){
        try {
            //实例化以x509规格为标准的证书工厂
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            //写入签名字节到输入流中
            ByteArrayInputStream byteArrayInputStream = new
                    ByteArrayInputStream(getSign(context));
            //生成证书
            X509Certificate x509Certificate = (X509Certificate) factory.
                    generateCertificate(byteArrayInputStream);
            //得到公钥
            String key = x509Certificate.getPublicKey().toString();
            Log.d("MainActivity", "公钥=" + key);
            return key;
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取真实路径
     * @param context
     * @param contentUri
     * @return
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String contentAbsolutePath = "";
        String scheme = contentUri.getScheme();
        // A Uri with no scheme is taken as a plain path.
        if(scheme == null){
            return contentUri.getPath();
        }
        // A file Uri gives its path directly; schemes other than file and content return "".
        if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            contentAbsolutePath = contentUri.getPath();
        } else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {//content
            // For a content Uri the provider is asked for the media DATA column, which holds a
            // filesystem path for media-store items.
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor actualImageCursor = context.getContentResolver().query(contentUri, proj,
                    null, null, null);
            if (actualImageCursor != null) {
                if (actualImageCursor.moveToFirst()) {
                    int actual_image_column_index = actualImageCursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    contentAbsolutePath = actualImageCursor
                            .getString(actual_image_column_index);
                }
                actualImageCursor.close();
            }
            // When no path was found, the content is copied into app storage and the copy's path
            // is returned.
            if(TextUtils.isEmpty(contentAbsolutePath)){
                contentAbsolutePath = getFilePathForNonMediaUri(context, contentUri);
            }
        }
        return contentAbsolutePath;
    }

    /**
     * 将非媒体库的Uri内容复制到应用私有目录，并返回该文件路径
     * @param context
     * @param contentUri
     * @return
     */
    private static String getFilePathForNonMediaUri(Context context, Uri contentUri) {
        String filePath =  "";
        Cursor returnCursor =
                context.getContentResolver().query(contentUri, null, null, null,
                        null);
        int nameIndex =
                returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        // Only the first row is read, to get the display name used for the copy.
        returnCursor.moveToFirst();
        String name = (returnCursor.getString(nameIndex));
        String size = (Long.toString(returnCursor.getLong(sizeIndex)));
        returnCursor.close();
        // 只取文件名部分，避免显示名中的路径跳出私有目录
        File file = new File(context.getFilesDir(), new File(name).getName());
        try {
            InputStream inputStream = context.getContentResolver().openInputStream
                    (contentUri);
            // Opening without append overwrites any earlier copy with the same name in
            // getFilesDir().
            FileOutputStream outputStream = new FileOutputStream(file);
            int read = 0;
            int maxBufferSize = 1024 * 1024;
            // available() capped at 1 MB sizes the buffer, and 1 MB is used when it reports
            // nothing; this only sets the chunk size, since the loop reads until -1.
            int bufferSize = Math.min(inputStream.available(), maxBufferSize);
            if (bufferSize <= 0) {
                bufferSize = maxBufferSize;
            }
            final byte[] buffers = new byte[bufferSize];
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            Log.e("File Size", "Size " + file.length());
            inputStream.close();
            outputStream.close();
            Log.e("File Path", "Path " + file.getPath());
            Log.e("File Size", "Size " + file.length());
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
            // On any failure "" is returned, and a partly written file may remain.
            return filePath;
        }
        // This is the path of the private copy, not of the source content.
        filePath = file.getPath();
        return filePath;
    }
}
