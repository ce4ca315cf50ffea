/*
 * Checks the app's helper classes against fixed inputs and expected outputs: text cutting and
 * relative-time wording in StringUtil, the parsing of each server answer shape in FastJsonUtil,
 * how HttpManager builds a query string, and file and storage-path handling in FileUtil and
 * FilePathUtils. Each test builds its input inline, and the relative-time checks use the helper
 * below to make timestamps relative to the real clock. The file tests run in a fixed order because
 * one step changes the external-storage state for the steps after it.
 */
package com.xy.jdd;

import android.os.Environment;

import com.xy.jdd.models.CouponGoodBean;
import com.xy.jdd.models.CouponGoodListRespBean;
import com.xy.jdd.net.manager.HttpManager;
import com.xy.jdd.utils.FastJsonUtil;
import com.xy.jdd.utils.FilePathUtils;
import com.xy.jdd.utils.FileUtil;
import com.xy.jdd.utils.StringUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The utilities' documented results, and the parsing and query rules the screens rest on. */
public class UtilsTest extends AppTestSupport {

    /**
     * Formats a moment the given number of milliseconds before now, in the same pattern
     * getTimeInterval parses. The pattern has no milliseconds, so the fraction of a second is
     * dropped and the gap it produces is never shorter than asked.
     */
    private static String ago(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void stringUtilCutsTextAndDescribesTimeIntervals() throws Exception {
        // The amount is the text between 减 and 元, whether or not a 满 part comes first. Text
        // without that shape, such as 无券, comes back unchanged, and null gives an empty string
        // rather than an exception.
        assertEquals("20", StringUtil.subStringbyStr("满100元减20元"));
        assertEquals("20", StringUtil.subStringbyStr("减20元"));
        assertEquals("无券", StringUtil.subStringbyStr("无券"));
        assertEquals("", StringUtil.subStringbyStr(null));
        // Only the piece after the first '=' up to the next one is expected, so "a=b=c" gives "b"
        // and not "b=c".
        assertEquals("b", StringUtil.subStringbyEqualsign("a=b=c"));
        assertTrue(StringUtil.isNullOrEmpty("  "));

        // Each gap below sits inside one wording band. Under a minute gives 刚刚, then minutes, then
        // hours, then the 昨天 and 前天 prefixes, then days, months and years. Past about three years
        // the answer is a full date ending in 日.
        long minute = 60000L, hour = 60 * minute, day = 24 * hour;
        assertEquals("刚刚", StringUtil.getTimeInterval(ago(30000)));
        assertEquals("5分钟前", StringUtil.getTimeInterval(ago(5 * minute + 1000)));
        assertEquals("3小时前", StringUtil.getTimeInterval(ago(3 * hour + 1000)));
        // Only the prefix is checked for the 昨天 and 前天 cases.
        assertTrue(StringUtil.getTimeInterval(ago(30 * hour)).startsWith("昨天"));
        assertTrue(StringUtil.getTimeInterval(ago(50 * hour)).startsWith("前天"));
        assertEquals("10天前", StringUtil.getTimeInterval(ago(10 * day + 1000)));
        // The remainder is dropped: 45 days gives 1 month and 345 days gives 11, while 400 days
        // already counts as 1 year.
        assertEquals("1个月前", StringUtil.getTimeInterval(ago(45 * day)));
        assertEquals("11个月前", StringUtil.getTimeInterval(ago(345 * day)));
        assertEquals("1年前", StringUtil.getTimeInterval(ago(400 * day)));
        assertTrue(StringUtil.getTimeInterval(ago(1200 * day)).endsWith("日"));
        // Text that does not match the full date-time pattern is returned as given, whether it is
        // a bare date or not a date at all.
        assertEquals("2020-01-01", StringUtil.getTimeInterval("2020-01-01"));
        assertEquals("not a date at all!!", StringUtil.getTimeInterval("not a date at all!!"));

        // Only the two fields set here are filled in. The map must hold num_iid and must leave out
        // unset fields such as pict_url, so null fields never become form pairs.
        CouponGoodBean bean = new CouponGoodBean();
        bean.setNum_iid("42");
        bean.setTitle("t");
        Map<String, String> form = StringUtil.objectToMap(bean);
        assertEquals("42", form.get("num_iid"));
        assertFalse(form.containsKey("pict_url"));
        // The name and code are read from the package info of the Robolectric test application, so
        // they must match what the test build declares.
        assertEquals("1.0.1", StringUtil.versionName(RuntimeEnvironment.getApplication()));
        assertEquals(2, StringUtil.versionCode(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void fastJsonUtilReadsEachAnswerShape() {
        FastJsonUtil util = new FastJsonUtil();
        // An empty answer gives null. An answer without ret_code still gives a bean, but with a
        // null code, so the code is a boxed value and callers must check it for null.
        assertNull(util.getResultBean(""));
        assertNull(util.getResultBean("{\"ret_msg\":\"x\"}").getRet_code());

        // goodsFind items sit under ret_data.goodsFind.result_list.map_data. Scheme-less urls such
        // as "//h/i" gain "https:". url becomes click_url, coupon_share_url becomes
        // coupon_click_url, and category_id becomes category.
        CouponGoodListRespBean find = util.getFindGoodListRespBean("{\"ret_code\":0,\"ret_data\":{\"goodsFind\":{\"total_results\":7,"
                + "\"result_list\":{\"map_data\":[{\"num_iid\":\"9\",\"url\":\"//h/i\",\"coupon_share_url\":\"//h/c\",\"category_id\":3}]}}}}");
        CouponGoodBean found = find.getRet_data().getCouponGoodBeanList().get(0);
        assertEquals(7, find.getRet_data().getTotal_results());
        assertEquals("https://h/i", found.getClick_url());
        assertEquals("https://h/c", found.getCoupon_click_url());
        assertEquals(3, found.getCategory());
        // When result_list is missing, the list is empty rather than null, so screens can iterate
        // without a null check.
        assertTrue(util.getFindGoodListRespBean("{\"ret_data\":{\"goodsFind\":{}}}").getRet_data().getCouponGoodBeanList().isEmpty());

        // goodsGuess renames item_id to num_iid. It builds coupon_info from the price and the
        // amount: 59.00 and 10 give 满59.00元减10元, the same form subStringbyStr cuts back to 10.
        CouponGoodBean guessed = util.getGuessGoodListRespBean("{\"ret_data\":{\"goodsGuess\":{\"result_list\":{\"map_data\":[{\"item_id\":\"5\","
                + "\"coupon_amount\":10,\"zk_final_price\":\"59.00\",\"pict_url\":\"//h/p.png\"}]}}}}").getRet_data().getCouponGoodBeanList().get(0);
        assertEquals("5", guessed.getNum_iid());
        assertEquals("满59.00元减10元", guessed.getCoupon_info());
        assertEquals("https://h/p.png", guessed.getPict_url());
        assertTrue(util.getGuessGoodListRespBean("{\"ret_data\":{\"goodsGuess\":{}}}").getRet_data().getCouponGoodBeanList().isEmpty());

        // A favourite id is returned only when both id and add_time are present. An empty hasFav
        // object, or one with an id alone, gives null.
        assertNull(util.getFavouriteId("{\"ret_data\":{\"hasFav\":{}}}"));
        assertNull(util.getFavouriteId("{\"ret_data\":{\"hasFav\":{\"id\":\"3\"}}}"));
        assertEquals("3", util.getFavouriteId("{\"ret_data\":{\"hasFav\":{\"id\":\"3\",\"add_time\":\"t\"}}}"));
        assertNull(util.getTaoBaoPWDModelString("{\"ret_data\":{\"tpwdCreate\":{}}}"));
        assertEquals("￥ab￥", util.getTaoBaoPWDModelString("{\"ret_data\":{\"tpwdCreate\":{\"data\":{\"model\":\"￥ab￥\"}}}}"));
        assertEquals("oX", util.getOauthLoginResp("{\"ret_data\":{\"en_openid\":\"oX\"}}"));
        assertNull(util.getOauthLoginResp("{\"ret_data\":{\"x-token\":\"t\"}}"));
        // Besides returning the token, getXtoken stores the userinfo in MyApplication, which is
        // why the nickname can be read back straight after.
        assertEquals("t", util.getXtoken("{\"ret_data\":{\"x-token\":\"t\",\"userinfo\":{\"nickname\":\"n\"}}}"));
        assertEquals("n", MyApplication.getUserinfo().getNickname());
        // The message is returned even when ret_code is 1, the failure code.
        assertEquals("已提交", util.getComplain("{\"ret_code\":1,\"ret_msg\":\"已提交\"}"));
    }

    @Test
    public void httpManagerPutsOnlyNonNullPairsIntoTheQuery() throws Exception {
        // getReqUrl is private and is reached by reflection, so renaming it or changing its
        // parameter types breaks this test at run time, not at compile time.
        Method getReqUrl = HttpManager.class.getDeclaredMethod("getReqUrl", String.class, Map.class);
        getReqUrl.setAccessible(true);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("q", "a b");
        params.put("cat", null);
        params.put("page", "2");
        // The pair with a null value is skipped, the space is encoded as '+', and pairs keep
        // insertion order because the map is a LinkedHashMap. An empty map gives the bare url with
        // no '?'.
        assertEquals("u?q=a+b&page=2", getReqUrl.invoke(new HttpManager(), "u", params));
        assertEquals("u", getReqUrl.invoke(new HttpManager(), "u", new LinkedHashMap<String, String>()));
    }

    @Test
    public void fileUtilsWriteReadMapAndDelete() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String path = new File(dir, "a/b/c.bin").getPath();
        // The parent folders a/b do not exist yet, so byteToFile must create them. The second
        // write replaces the three bytes with one.
        File written = FileUtil.byteToFile(new byte[]{1, 2, 3}, path);
        assertArrayEquals(new byte[]{1, 2, 3}, FileUtil.fileToByte(written));
        assertTrue(FileUtil.byteToFileBoolean(new byte[]{4}, path));
        assertArrayEquals(new byte[]{4}, FileUtil.fileToByte(path));
        // Deleting succeeds once, then gives false for the now-missing file and false for a
        // directory path. Reading the missing file then gives null.
        assertTrue(FileUtil.deleteFiles(path));
        assertFalse(FileUtil.deleteFiles(path));
        assertFalse(FileUtil.deleteFiles(dir.getPath()));
        assertNull(FileUtil.fileToByte(path));

        // The text round-trips with its Chinese characters intact, and reading a file that was
        // never written gives an empty string.
        FileUtil.write(RuntimeEnvironment.getApplication(), "f.txt", "hello 你好");
        assertEquals("hello 你好", FileUtil.read(RuntimeEnvironment.getApplication(), "f.txt"));
        assertEquals("", FileUtil.read(RuntimeEnvironment.getApplication(), "missing.txt"));

        File external = Environment.getExternalStorageDirectory();
        // This must run before the state change below: while external storage is not mounted, an
        // sdcard path maps to null.
        assertNull(FileUtil.getFileByPath("/mnt/sdcard/x/y.jpg"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Once storage is mounted, the /mnt/sdcard prefix is swapped for the external storage
        // directory, and a backslash path becomes a slash path.
        assertEquals(new File(external, "/x/y.jpg"), FileUtil.getFileByPath("/mnt/sdcard/x/y.jpg"));
        assertEquals(new File("/data/z"), FileUtil.getFileByPath("\\data\\z"));

        // The context must be set before getInstance is used. The path is built as
        // external/jdd/a/receive/voip/record/ with a trailing slash, and the folder is created on
        // disk. All-null arguments give only the root jdd folder.
        FilePathUtils.setContext(RuntimeEnvironment.getApplication());
        String local = FilePathUtils.getInstance().getLocalStorageDir("a", FilePathUtils.FromType.RECEIVE, FilePathUtils.LocalDirType.VOIP_RECORD);
        assertEquals(external.getPath() + "/jdd/a/receive/voip/record/", local);
        assertTrue(new File(local).isDirectory());
        assertEquals(Arrays.asList(external.getPath() + "/jdd/"),
                Arrays.asList(FilePathUtils.getInstance().getLocalStorageDir(null, null, null)));
    }
}
