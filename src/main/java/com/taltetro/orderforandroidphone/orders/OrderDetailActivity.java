/*
 * Shows the dishes ordered for app.tableNo in a list and runs the table's operations, editing rows
 * locally and exchanging tab-separated records with a server through JniSocketClient. Most server
 * operations open a socket, send a request code with its fields, split the UTF-8 reply with
 * ImageUtils.splitTabFields and accept it only when the first field echoes the code; most then
 * treat "Y" in the second field as success and show the third as the error text. Rows in
 * orderItems carry flags that the methods keep in step. changed is true for rows downloaded from
 * the server, and commitOrder sends only rows where it is false. getOrderNo() "P" marks a set-meal
 * parent followed by its "Y" detail rows, and getCouponCode() "Y" marks a present while "A" marks
 * a gift row built by applyPromotions. progressDialog doubles as a busy flag, and downloadOrders
 * and commitOrder report their outcome to messageHandler rather than to the views.
 */
package com.taltetro.orderforandroidphone.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.DialogProgress;
import com.taltetro.orderforandroidphone.ExtApplication;
import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.DialogEatSelect;
import com.taltetro.orderforandroidphone.EatSelectDialog;
import com.taltetro.orderforandroidphone.LoginDialog;
import com.taltetro.orderforandroidphone.MaterialMemoDialog;
import com.taltetro.orderforandroidphone.PracticeMemoDialog;
import com.taltetro.orderforandroidphone.DialogRotateDish;
import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketBuffer;
import com.taltetro.orderforandroidphone.common.JniSocketClient;
import com.taltetro.orderforandroidphone.common.DishInfoLoader;
import com.taltetro.orderforandroidphone.model.GoodsItem;
import com.taltetro.orderforandroidphone.model.ItemDetail;
import com.taltetro.orderforandroidphone.model.Menu;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderHeader;
import com.taltetro.orderforandroidphone.model.OrderLine;
import com.taltetro.orderforandroidphone.model.Shop;
import com.taltetro.orderforandroidphone.model.Coupon;
import com.taltetro.orderforandroidphone.model.Category;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.http.util.EncodingUtils;

/**
 * Most members assume onCreate has run, because app, orderItems, methodList and adapter are null
 * until then. messageHandler is built as a field around this activity. downloadOrders and
 * commitOrder hand it Message objects: what 1 carries an error text, what 3 the downloaded row
 * list and what 0 the commit result text. Many actions work on adapter.getSelectedPosition(), so
 * that position must index orderItems.
 */
public class OrderDetailActivity extends Activity {
    // Data fields
    ExtApplication app = null;
    /**
     * The rows for app.tableNo, in display order. It is passed to OrderDishAdapter in onCreate,
     * and code here changes it in place and then calls notifyDataSetChanged. Position matters:
     * set-meal detail rows (getOrderNo "Y") follow their "P" parent, and sub-dishes with
     * getPayStatus "B" follow their main dish.
     */
    ArrayList<Order> orderItems = null;   //菜品订单列表
    /**
     * Scratch list for the line editors. addIngredient fills it from the selected row's getLines()
     * and editPractices from its getItems(), each entry through copy(), and the dialog is given
     * this list rather than the row's own one. It is cleared before each fill, so it holds only
     * one editor's data at a time.
     */
    ArrayList<OrderLine> methodList = null;   //做法、加料编辑列表
    /**
     * Read once in onCreate from the isShowOrderedTotalAmt parameter, default "Y". updateTotal
     * uses it to choose between the table-and-amount text and the table-only text.
     */
    private boolean showTotalAmount;//是否显示点菜金额

    //Views
    private ListView orderListView = null;  //菜单列表控件
    /**
     * Its selected position picks the row for the quantity, practice, present, hang, call, urge,
     * serve and transfer actions; editItem sets it when a row is tapped for editing.
     */
    OrderDishAdapter adapter = null;   //菜单适配器
    /**
     * Header text, rewritten by updateTotal after changes that can alter the amount.
     */
    private TextView infoTextView=null;   //桌台信息

    /**
     * Held as fields, while the other main-screen buttons stay local to onCreate.
     */
    private Button commitButton; //落单按钮
    private Button refreshButton; //刷新按钮

    //更多功能弹出框及其按钮
    PopupWindow morePopup;
    /**
     * These popup buttons, like morePopup itself, stay null until the first call to showMorePopup
     * inflates the popup layout. presentButton and suspendOneButton are relabelled on each later
     * show to match the selected row.
     */
    Button presentButton;
    Button confirmWeightButton;
    Button callOneButton;
    Button callAllButton;
    Button speedUpOneButton;
    Button speedUpAllButton;
    Button suspendOneButton;
    Button discountButton;
    Button rotateDishButton;
    Button servingButton;
    Button addStuffButton;
    Button spellButton;
    Button eatButton;
    Button tempSuitButton;
    Button prePrintButton;
    Button printChiefButton;

    /**
     * Non-null while a dialog created by showProgress is in use. loadOrders, sendOrder and
     * sendSuspend start work only when it is null, so it also acts as a busy flag. hideProgress
     * dismisses the dialog without clearing the field, and clearProgress is what sets it back to
     * null.
     */
    DialogProgress progressDialog=null;  //进度对话框
    /**
     * Operator id sent with the present, single and whole urge, serve, discount and commit
     * requests. Paths that skip the login copy app.operatorId into it, and commitOrder sets it
     * back to "" after a successful commit. callOneDish, callAllDishes and the two bill prints
     * send app.operatorId instead.
     */
    String operatorId="";  //柜员号码

    // Handler for message
    Handler messageHandler=new OrderDetailHandler(this);

    //显示进度对话框
    final void showProgress(){
        // A new DialogProgress is created on each call and the field points at it; a dialog
        // already referenced is not dismissed first. It shows a plain wait message with the bar
        // hidden and an empty title. It creates and shows a dialog, so call it on the UI thread.
        progressDialog=new DialogProgress(this);
        progressDialog.show();
        progressDialog.hideProgressBar();
        progressDialog.setTitleText("");
        progressDialog.setMessageText(getResources().getString(R.string.dlg_wait_message));
    }

    //关闭进度对话框
    final void hideProgress(){
        // Does nothing when no dialog has been created. The dismiss goes through runOnUiThread, so
        // worker threads can call this; on the UI thread it runs at once, elsewhere it is queued.
        if(progressDialog!=null){
            runOnUiThread(new DismissProgressRunnable(this));
        }
    }

    //从数据库加载当前桌位已点菜品到当前活动
    final void loadLocalOrders(){
        // Reads the saved rows of app.tableNo from the local database into orderItems; loadOrders
        // clears the list before calling this. Renumbering comes before the adapter is notified,
        // so the list draws the new numbers, and the header total is refreshed last.
        OrderDatabase.loadOrderDishesForTable(app.tableNo, orderItems);
        renumberRows();
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    //更新菜品序号
    final void renumberRows(){
        // Numbers rows 1, 2, 3 in list order, skipping set-meal detail rows (getOrderNo "Y"),
        // whose count is left as it was. Example: rows P, Y, Y, N are numbered 1, -, -, 2.
        int count=0;
        for(int i=0;i<orderItems.size();i++){
            Order item=orderItems.get(i);
            if(!item.getOrderNo().equalsIgnoreCase("Y")){
                count=count+1;
                item.setCount(count);
            }
        }
    }

    //更新桌位信息及点菜金额
    final void updateTotal(){
        // Sums the amount of rows that are neither presents (getCouponCode "Y") nor generated
        // gifts ("A"). A detail row adds getTax() + getDiscount(), and any other row adds
        // getDiscount() + getSubtotal() * getTotal(). Example: getSubtotal() 2, getTotal() 18.5
        // and getDiscount() 3 add 2 * 18.5 + 3 = 40.
        float total=0;
        for(int i=0;i<orderItems.size();i++){
            Order item=orderItems.get(i);
            if(item.getCouponCode().equalsIgnoreCase("Y") || item.getCouponCode().equalsIgnoreCase("A")){
                continue;
            }
            if(item.getOrderNo().equalsIgnoreCase("Y") ){
                //套菜明细菜品
                total=item.getTax() + item.getDiscount() + total;
            } else {
                total=item.getDiscount() + item.getSubtotal()*item.getTotal() + total;
            }
        }
        // The table record is looked up only for its table number text, which is trimmed before
        // display.
        OrderHeader order=OrderDatabase.queryTable(app.tableNo);

        //格式化金额
        String num;
        // A whole total prints without decimals and with China-locale grouping, so 1234.0 becomes
        // "1,234". Any fraction uses the pattern #,##0.00, so 1234.5 becomes "1,234.50".
        if(total==(int)total){
            NumberFormat numberFormat= NumberFormat.getInstance(Locale.CHINA);
            num=numberFormat.format((int)total);
        } else {
            DecimalFormat df=new DecimalFormat();
            df.applyLocalizedPattern("#,##0.00");
            num=df.format(total);
        }

        // orderdetail_ordersinfo is a format string taking the table number and then the formatted
        // amount. With showTotalAmount false, only the table is shown, through a fixed format.
        String ordersInfo=getResources().getString(R.string.orderdetail_ordersinfo);
        //根据系统参数确定是否显示点菜总金额
        String info=showTotalAmount?
                String.format(ordersInfo, order.getTableNo().trim(), num):
                String.format("桌台：%s", order.getTableNo().trim());
        infoTextView.setText(info);
    }

    //显示操作结果消息
    void showToast(String msg){
        // Short toast centred on the screen. Toast.makeText needs a thread with a Looper, so call
        // this on the UI thread; showMessage is the variant usable from any thread.
        Toast info=Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        info.setGravity(Gravity.CENTER, 0, 0);
        info.show();
    }

    //显示异常信息框
    private void showMessage(String msg){
        // Shows msg in an alert built by AlertRunnable and posted with runOnUiThread, so
        // prePrintBill and printTotalBill can report from any thread. A null msg, which
        // ex.getMessage() can return, is passed on unchanged.
        runOnUiThread(new AlertRunnable(this, msg));
    }

    //从服务器加载当前桌位已点菜品，刷新适配器
    private synchronized void loadOrders(boolean fromMain){
        // With no table selected (an empty app.tableNo), nothing is loaded and the list is left as
        // it is.
        if(app.tableNo.equalsIgnoreCase("")){
            return;
        }
        // When TcpInit is not "2" the server is not used: the list is cleared and rebuilt from the
        // local database, and no warning is shown because showWarning is false.
        if(checkSystemInit(false)==false){
            orderItems.clear();
            loadLocalOrders();
        }else {
            // Otherwise the server load starts on DelayedLoadThread behind a progress dialog, but
            // only when progressDialog is null; while another operation holds it, the call does
            // nothing. fromMain is handed on to the thread.
            if (progressDialog == null) {
                //加载当前桌位已点菜的请求，并重新创建适配器
                showProgress();
                new DelayedLoadThread(this, fromMain).start();
            }
        }
    }

    //检查服务其后台是否初始化
    private boolean checkSystemInit(boolean showWarning){
        boolean result;

        // TcpInit is read with default "0", so a missing parameter counts as not initialised. Only
        // the value "2", compared without regard to case, gives true.
        String systemInit = OrderDatabase.getSysParm("TcpInit", "0");
        if(systemInit.equalsIgnoreCase("2")==false){
            // showWarning only decides whether the user sees a warning. The result is the same
            // either way.
            if(showWarning) {
                new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.order_sys_tip_tilte))
                        .setMessage(getResources().getString(R.string.orderdetail_sysinit_check))
                        .setPositiveButton(getResources().getString(R.string.btn_text_ok),null).create().show();
            }
            result=false;
        } else {
            result=true;
        }
        return result;
    }

    //餐饮菜品订单落单
    final synchronized void placeOrder() {
        // The emptiness test counts all rows, committed ones too. commitOrder later counts only
        // rows whose changed flag is false and reports again when there are none.
        if (orderItems.size() == 0) {
            Toast info = Toast.makeText(this, "您好！当前尚未点菜，无需落单！", Toast.LENGTH_LONG);
            info.setGravity(Gravity.CENTER, 0, 0);
            info.show();
            return;
        }

        // When checkSystemInit(true) returns false it has already shown its own warning dialog, so
        // nothing more is said here.
        if(checkSystemInit(true)==false){
            return;
        }
        sendOrder();
    }

    private synchronized void sendOrder() {
        // orderBillMode "1", which is also the default, makes the operator log in first through
        // LoginDialog, and PlaceOrderLoginCallback receives the activity for what follows. Any
        // other mode takes the operator already signed in to the application and starts
        // CommitOrderThread directly.
        String flag=OrderDatabase.getSysParm("orderBillMode", "1");
        if(flag.equalsIgnoreCase("1")){
            //询问柜员登录信息
            LoginDialog dialog=new LoginDialog(this, new PlaceOrderLoginCallback(this));
            dialog.show();
        } else {
            Log.v("DEBUG", "服务员点单");
            operatorId=app.operatorId;
            // A second tap while progressDialog is still set is ignored here, so this path does
            // not start a second CommitOrderThread alongside the first.
            if(progressDialog==null){
                //显示操作提示对话框
                showProgress();
                new CommitOrderThread(this).start();
            }
        }
    }

    /**
     * Same checks as placeOrder, then sendSuspend. An empty list or an uninitialised server stops
     * it with a message.
     */
    final synchronized void suspendOrder(){
        if (orderItems.size() == 0) {
            Toast info = Toast.makeText(this, "您好！当前尚未点菜，不能挂起！", Toast.LENGTH_LONG);
            info.setGravity(Gravity.CENTER, 0, 0);
            info.show();
            return;
        }
        if(checkSystemInit(true)==false){
            return;
        }
        sendSuspend();
    }

    private synchronized void sendSuspend() {
        // Mirrors sendOrder, using SuspendOrderLoginCallback after a login, or
        // MarkItemsCommitThread when the mode needs no login.
        String flag=OrderDatabase.getSysParm("orderBillMode","1");
        if(flag.equalsIgnoreCase("1")){
            //询问柜员登录信息
            LoginDialog dialog=new LoginDialog(this, new SuspendOrderLoginCallback(this));
            dialog.show();
        } else {
            operatorId=app.operatorId;
            if(progressDialog==null){
                //显示操作提示
                showProgress();
                new MarkItemsCommitThread(this).start();
            }
        }
    }

    //关闭弹出菜单框
    final void dismissPopup(){
        // Does nothing until showMorePopup has built the popup.
        if(morePopup!=null){
            morePopup.dismiss();
        }
    }

    //单品催菜
    final synchronized void urgeDish(){
        //获取选中的菜品
        int index=adapter.getSelectedPosition();
        // The selected position must index orderItems, and it is not checked here. All socket work
        // in this method happens on the calling thread.
        Order order=orderItems.get(index);

        JniSocketClient sock=new JniSocketClient(this);
        JniSocketBuffer tmpBuf;
        try{
            //取得 TCP 连接 ...
            if(sock.Open()==false){
                // When Open fails the operation ends with a toast, and the finally block still
                // hides the progress dialog.
                hideProgress();
                showToast("连接服务失败！\n\n未完成催菜操作！");
                return;
            }

            //发送请求 ...
            String value=app.tableNo+"\t"+
                    order.getOrderId()+"\t"+order.getTableNo()+"\t"+operatorId;
            // The body is table, row id (getOrderId), getTableNo() and the operatorId field,
            // joined by tabs and sent with request code "81".
            tmpBuf=sock.SockComm(2, "81", value, 2);

            // dataLength -1 marks a failed exchange; the reply then holds no usable data.
            if(tmpBuf.dataLength==-1){
                sock.Close();
                hideProgress();
                showToast("单品催菜请求失败！");
                return;
            }

            String resp=EncodingUtils.getString(tmpBuf.dataArray, "UTF-8");
            String[] fields=ImageUtils.splitTabFields(resp);
            // A reply is accepted only with at least three fields and "81" in the first. The
            // second is "Y" on success, and otherwise the third carries the server's error text.
            if((fields.length<3) || (!fields[0].equalsIgnoreCase("81"))){
                sock.Close();
                hideProgress();
                showToast("单品催菜请求返回数据(格式)错误！");
                return;
            }
            // The socket is closed as soon as the reply is parsed. finally closes it again only if
            // isConnected still reports true.
            sock.Close();
            hideProgress();
            if(fields[1].equals("Y")==false){
                hideProgress();
                showToast("单品催菜失败！\n"+fields[2]);
                return;
            }

            new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.order_sys_tip_tilte)).
            setMessage("单品催菜成功！").
            setPositiveButton(getResources().getString(R.string.btn_text_ok), null).create().show();
        } catch(Exception ex){
            // Any exception is shown as its toString in an alert, and finally still closes the
            // socket and hides progress.
            new AlertDialog.Builder(this).setTitle("程序异常").setMessage(ex.toString()).
            setPositiveButton(getResources().getString(R.string.btn_text_ok), null).create().show();
        } finally {
            if(sock.isConnected()){
                sock.Close();
            }
            hideProgress();
        }
    }

    //弹出柜员登录对话框
    final void showDiscountLogin(){
        // The whole-order discount is reached through this login, and DiscountLoginCallback
        // receives the activity to handle the outcome.
        LoginDialog dialog=new LoginDialog(this, new DiscountLoginCallback(this));
        dialog.show();
    }

    //切换菜品赠送标记
    final void togglePresentMark(){
        Order order;
        try{
            int pos=adapter.getSelectedPosition();
            order = orderItems.get(pos);
            // A row with changed true is on the server, so the change is sent there.
            // SendPresentRunnable is posted with zero delay, which runs it after the current
            // callback returns and lets the progress dialog appear first. The local flag is not
            // changed in this branch.
            if(order.changed==true){//已落单菜品需提交到服务端
                showProgress();
                new Handler().postDelayed(new SendPresentRunnable(this), 0L);
            } else {
                // A row not yet sent is toggled locally and saved with updateOrderPresent. "Y"
                // becomes "N" with an empty place name. Any other code, "A" included, becomes "Y",
                // with the operatorId field stored through setPlaceName.
                if(order.getCouponCode().equals("Y")){
                    order.setCouponCode("N");
                    order.setPlaceName("");
                    OrderDatabase.updateOrderPresent(order);
                } else {
                    order.setCouponCode("Y");
                    order.setPlaceName(operatorId);
                    OrderDatabase.updateOrderPresent(order);
                }
                // The list is redrawn and the header total recomputed, since updateTotal skips
                // rows marked "Y".
                refreshTable();
                updateTotal();
            }
        } catch (Exception e) {
            // Errors here, such as a selected position outside the list, are shown in an alert
            // instead of ending the activity.
            new AlertDialog.Builder(this).setTitle("程序异常").setMessage(e.toString()).
                    setPositiveButton(getResources().getString(R.string.btn_text_ok), null).create().show();
        }
    }

    //删除未落单的赠送菜 A，重新计算赠送菜
    public final void resetGifts(){
        // Drops every unsent generated gift (code "A" with changed false) so applyPromotions can
        // rebuild the gifts from the current quantities; committed gifts stay. After a removal, i
        // is stepped back so the row that slid into i is also checked. With rows N, A, A, the
        // first A is removed at 1, i goes back to 0, and the second A, now at 1, is removed on the
        // next pass.
        for(int i=0;i<orderItems.size();i++) {
            Order item=orderItems.get(i);
            if (item.getCouponCode().equalsIgnoreCase("A") && !item.changed) {
                orderItems.remove(i);
                i=i-1;
            }
        }
        // The adapter is told only after the gifts are rebuilt; rows are not renumbered here.
        applyPromotions();
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds buy-and-get gift rows. Rows are grouped by equal getTableNo() and getCustomerPhone(),
     * and each group's quantities are summed. OrderDatabase.fillDishPresents supplies the group's
     * rule in a Shop. A group gets at most one gift row, inserted right after the group's last
     * row, followed by that gift's set-meal detail rows when it has any.
     */
    final void applyPromotions(){
        // Runs parallel to orderItems and marks rows already counted in a group. Each insert into
        // orderItems below adds a true entry at the same index, so the two lists stay aligned.
        ArrayList<Boolean> list = new ArrayList<>();
        for(int i=0;i<orderItems.size();i++){
            list.add(false);
        }

        // orderItems.size() is read on each pass, so inserted gift rows are reached too, but their
        // true marks make the loop skip them.
        for(int i=0;i<orderItems.size();i++) {
            if(!list.get(i)) {
                Order order = orderItems.get(i);
                list.set(i,true);
                // Only ordinary rows start or join a group; presents ("Y"), gifts ("A") and
                // set-meal detail rows (getOrderNo "Y") are left out.
                if (!order.getCouponCode().equalsIgnoreCase("Y") &&
                        !order.getCouponCode().equalsIgnoreCase("A") &&
                        !order.getOrderNo().equalsIgnoreCase("Y")) {
                    // total sums every row of the group, and total2 only rows already on the
                    // server (changed true). The gift is later sized from their difference, so the
                    // part earned by committed quantities is not granted again.
                    float total = order.getSubtotal();
                    float total2 = 0;
                    if(order.changed){
                        total2=order.getSubtotal();
                    }
                    // index ends at the last matching row, and the gift goes after it.
                    int index=i;
                    for (int j = i+1; j < orderItems.size(); j++) {
                        Order or = orderItems.get(j);
                        // Later rows join when both keys match without regard to case. Each row
                        // that joins is marked in list, so it does not start a group of its own.
                        if (order.getTableNo().equalsIgnoreCase(or.getTableNo()) &&
                                order.getCustomerPhone().equalsIgnoreCase(or.getCustomerPhone()) &&
                                !or.getCouponCode().equalsIgnoreCase("A") &&
                                !or.getCouponCode().equalsIgnoreCase("Y")
                                && !or.getOrderNo().equalsIgnoreCase("Y")) {
                            Log.v("Count", String.valueOf(total2));
                            total = total + or.getSubtotal();
                            list.set(j,true);
                            if(or.changed){
                                total2=total2+or.getSubtotal();
                            }
                            index=j;
                        }
                    }

                    Shop shop = new Shop();
                    // fillDishPresents returns a count and fills shop; a count of zero or less
                    // skips the group.
                    int count = OrderDatabase.fillDishPresents(order.getTableNo(), order.getCustomerPhone(), shop);
                    if (count <= 0) {
                        //不满足促销条件
                        continue;
                    }

                    //促销数量（总数量）
                    int reachNum=(int)(total/shop.getLatitude());
                    //已落单促销数量
                    int reachNum2 = (int) (total2 / shop.getLatitude());
                    // reachNum is how many whole multiples of shop.getLatitude() total holds, and
                    // reachNum2 the same for total2. The gift quantity is their difference times
                    // shop.getLongitude(). Example: latitude 3 and longitude 1, with total 7 of
                    // which 3 are committed, give reachNum 2, reachNum2 1 and a gift of 1. A total
                    // below the latitude gives no gift.
                    if(total < shop.getLatitude()) {
                        continue;
                    }

                    // The gift keeps the group's two keys in setMemo and setExtraNote and takes
                    // its own keys from shop.getPhone() and shop.getContact(). It gets its price
                    // from getDishSalePrice, zero discount and tax, code "A" and status "N". Code
                    // "A" lets resetGifts remove it and keeps updateTotal from counting it.
                    Order giftItem = new Order();
                    giftItem.setWaiter(app.tableNo);//桌号
                    giftItem.setTableNo(shop.getPhone());//菜品代号
                    giftItem.setStartTime(OrderDatabase.queryDishName(shop.getPhone()));//菜名
                    giftItem.setMemo(order.getTableNo());
                    giftItem.setExtraNote(order.getCustomerPhone());
                    giftItem.setCustomerPhone(shop.getContact());
                    giftItem.setSubtotal((reachNum-reachNum2) * shop.getLongitude());//赠送数量
                    giftItem.setTotal(OrderDatabase.getDishSalePrice(shop.getPhone(),shop.getContact(),app.tableNo));//赠送单价
                    giftItem.setDiscount(0);
                    // queryDishSuitFlag sets the set-meal flag. When the result is "N" the payment
                    // number stays empty; otherwise querySuitNo supplies it.
                    giftItem.setOrderNo(OrderDatabase.queryDishSuitFlag(shop.getPhone()));//suitFlag
                    giftItem.setPaymentNo(giftItem.getOrderNo().equalsIgnoreCase("N")?"": OrderDatabase.querySuitNo(shop.getPhone()));//suitNo
                    giftItem.setTax(0);
                    giftItem.setCouponCode("A");
                    giftItem.setPlaceName("");
                    giftItem.setStatus("N");
                    giftItem.setMobile("");
                    giftItem.setProvince("");
                    giftItem.setReceiptNo("");
                    giftItem.setCreateDate(new Date(System.currentTimeMillis()));
                    giftItem.setAddress(OrderDatabase.queryUnitName(shop.getPhone()));

                    // When the gifted dish is a set meal (flag "Y"), its detail dishes are loaded
                    // and the gift row is turned into a "P" parent, matching the
                    // parent-then-detail layout the rest of the activity works with.
                    ArrayList<Menu> suitlist=null;
                    //suitFlag=Y时才走一遍套菜的流程
                    if(giftItem.getOrderNo().equalsIgnoreCase("Y")){
                        suitlist = OrderDatabase.querySuitDishes(giftItem.getTableNo(), app.tableNo);
                        giftItem.setOrderNo("P");
                        Log.v("赠送套菜", "yes");
                    }
                    // A gift quantity of zero or less adds nothing, for example when the committed
                    // share already reaches the same multiple as the total.
                    if(giftItem.getSubtotal()>0) {
                        // Both branches place the gift directly after index: the first inserts
                        // inside the list, and the second appends when index is already the last
                        // row. Detail rows follow at index + 2 + k, so the gift and its details 0,
                        // 1, and so on stay contiguous.
                        if (index + 1 < orderItems.size()) {
                            orderItems.add(index + 1, giftItem);
                            list.add(index + 1, true);
                            if(suitlist!=null) {
                                for (int k = 0; k < suitlist.size(); k++) {
                                    Menu m = suitlist.get(k);
                                    Order suit = new Order();
                                    suit.setTableNo(m.getCode());
                                    suit.setStartTime(m.getImageUrl());
                                    suit.setCustomerPhone(m.getDescription());
                                    // Each detail row's quantity is m.getWidth() times the gift
                                    // quantity; 2 and 3 give 6. Detail rows get code "A",
                                    // getOrderNo "Y" and changed false.
                                    suit.setSubtotal(m.getWidth() * giftItem.getSubtotal());
                                    suit.setDiscount(m.getHeight());
                                    suit.setCouponCode("A");
                                    suit.setProvince("");
                                    suit.setPaymentNo(m.getName());
                                    suit.setTotal(m.getDepth());
                                    suit.changed = false;
                                    suit.setAddress(m.getLink());
                                    suit.setWaiter(app.tableNo);
                                    suit.setStatus("N");
                                    suit.setReceiptNo("");
                                    suit.setOrderNo("Y");
                                    orderItems.add(index + 2 + k, suit);
                                    list.add(index + 2 + k, true);
                                }
                            }
                        } else {
                            orderItems.add(giftItem);
                            list.add(true);
                            if(suitlist!=null) {
                                //读到的套菜菜品加到订单表里
                                for (int k = 0; k < suitlist.size(); k++) {
                                    Menu m = suitlist.get(k);
                                    Order suit = new Order();
                                    suit.setTableNo(m.getCode());
                                    suit.setStartTime(m.getImageUrl());
                                    suit.setCustomerPhone(m.getDescription());
                                    suit.setSubtotal(m.getWidth() * giftItem.getSubtotal());
                                    suit.setDiscount(m.getHeight());
                                    suit.setCouponCode("A");
                                    suit.setProvince("");
                                    suit.setPaymentNo(m.getName());
                                    suit.setTotal(m.getDepth());
                                    suit.changed = false;
                                    suit.setAddress(m.getLink());
                                    suit.setWaiter(app.tableNo);
                                    suit.setStatus("N");
                                    suit.setReceiptNo("");
                                    suit.setOrderNo("Y");
                                    orderItems.add(suit);
                                    list.add(true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests a pre-bill with code "7A" and the body "2", table and app.operatorId. Results go
     * through showMessage, so this can run on any thread; it does not touch progressDialog.
     */
    protected final void prePrintBill(){//预打帐单
        JniSocketClient sock=new JniSocketClient(this);
        try {
            String data;

            //第一步：打开连接
            data = "2\t" + app.tableNo + "\t" + app.operatorId;
            Log.v("PrePrintBill send:", data);
            if (!sock.Open()) {
                showMessage("连接服务失败!");
                return;
            }

            //第二步：发送请求
            JniSocketBuffer tmpBuf = sock.SockComm(1, "7A", data, 3);
            // Here a reply must have a positive dataLength, so an empty reply also counts as
            // failure.
            if (tmpBuf.dataLength > 0) {
                data = EncodingUtils.getString(tmpBuf.dataArray, "UTF-8");
                Log.v("预打账单 Recv:", data);
            } else {
                showMessage("预打账单请求失败!");
                return;
            }

            //第三步：解析返回结果
            String[] contents = ImageUtils.splitTabFields(data);
            // At least two fields with "7A" first are required. A second field of "N" shows the
            // server's third field as the error, and any other value is reported as success.
            if (contents.length < 2 || !contents[0].equals("7A")) {
                showMessage("预打账单请求返回数据(格式)错误!");
                return;
            }

            //判断标志值Y/N
            if (contents[1].equalsIgnoreCase("N")) {
                //显示错误提示
                showMessage(contents[2]);
                return;
            }

            //提示结果成功
            showMessage("预打账单成功！");
        } catch (Exception ex) {
            showMessage(ex.getMessage());
        } finally {
            //关闭连接
            if (sock.isConnected()) {
                sock.Close();
            }
        }
    }

    //显示用户登录对话框
    protected final void showTempSuitLogin(){
        // Closes the more-functions popup first. With no rows nothing else happens and no message
        // is shown. After the login, TempSuitLoginCallback receives the activity.
        dismissPopup();
        if(orderItems.size()!=0) {
            LoginDialog dialog=new LoginDialog(this, new TempSuitLoginCallback(this));
            dialog.show();
        }
    }

    //吃法选择
    protected final void chooseEatMethod(){
        // An eating method is picked only for an unsent row whose getPayStatus() is "E"; committed
        // rows and other dishes get a toast instead.
        dismissPopup();
        if(orderItems.size()!=0) {
            int itemIndex = adapter.getSelectedPosition();
            final Order order = orderItems.get(itemIndex);

            if(order.changed){  //已经提交的订单不能修改吃法
                showToast("已落单菜品不允许再修改吃法！");
                return;
            }
            if(!order.getPayStatus().equalsIgnoreCase("E")){//非一品多吃不允许修改吃法
                showToast("非一品多吃的主菜不能选择吃法！");
                return;
            }

            //构建吃法选择对话框控件列表
            ArrayList<ItemDetail> tmpList=new ArrayList<>();
            // loadEatDishes fills tmpList with the choices for the row's getTableNo() at
            // app.tableNo, and EatMethodSelectedCallback is given both the row and its index.
            OrderDatabase.loadEatDishes(order.getTableNo(), tmpList, app.tableNo);

            final EatSelectDialog dialog = new EatSelectDialog(this, tmpList);
            dialog.setOnEatSelectionListener(new EatMethodSelectedCallback(this, itemIndex, order));
            dialog.show();
        }
    }

    //主拼菜选择子拼菜
    protected final void combineDish(){
        // Sub-dishes can be added only to an unsent row whose getPayStatus() is "A"; other rows
        // get a toast.
        dismissPopup();
        if(orderItems.size()!=0) {
            int itemIndex = adapter.getSelectedPosition();
            Order order = orderItems.get(itemIndex);

            if(order.changed){  //已经提交的订单不能拼菜
                showToast("已落单菜品不允许再拼！");
                return;
            }

            //非主拼菜不允许添加多拼菜
            if(!order.getPayStatus().equalsIgnoreCase("A")){
                showToast("不是主拼菜不允许拼菜！");
                return;
            }

            //构建备选子拼菜列表控件列表
            ArrayList<GoodsItem> tmpList=new ArrayList<>();
            // Candidates come from querySpellDishes for the row's getTableNo() and
            // getCustomerPhone().
            List<GoodsItem> goodsItems=OrderDatabase.querySpellDishes(order.getTableNo() ,order.getCustomerPhone());

            // beChosen pre-ticks candidates already attached. The rows right after the main dish
            // are scanned while their getPayStatus() is "B", and a candidate's bit is set when its
            // code and category match that row's getTableNo() and getCustomerPhone(). Example:
            // main dish at 4, rows 5 and 6 are "B" and match candidates 0 and 2, and row 7 is not
            // "B". Bits 0 and 2 are set and the scan stops at 7.
            BitSet beChosen=new BitSet(goodsItems.size());
            for(int i=(itemIndex+1); i<orderItems.size(); i++){
                Order item=orderItems.get(i);
                if(!item.getPayStatus().equalsIgnoreCase("B"))
                    break;
                else {
                    for (int k = 0; k < goodsItems.size(); k++) {
                        GoodsItem dish=goodsItems.get(k);
                        if ((item.getTableNo().equalsIgnoreCase(dish.getCode())) &&
                            (item.getCustomerPhone().equalsIgnoreCase(dish.getCategory()))) {
                            beChosen.set(k);
                        }
                    }
                }
            }

            DialogEatSelect dialog = new DialogEatSelect(this, goodsItems, beChosen);
            dialog.setOnSelectedListener(new CombineDishSelectedCallback(this, itemIndex, order));
            dialog.show();
        }
    }

    //添加菜品配料
    protected final void addIngredient(){
        // Extras are edited only on an unsent row that is not an "E" main dish.
        dismissPopup();
        if(orderItems.size()!=0) {
            int pos = adapter.getSelectedPosition();
            final Order order = orderItems.get(pos);

            if(order.changed){//已经提交的订单不能添加配料
                showToast("已落单菜品不允许再修改加料！");
                return;
            }
            if(order.getPayStatus().equalsIgnoreCase("E")){//一品多吃主菜不能添加配料
                showToast("一品多吃主菜不能加料！");
                return;
            }

            //加载当前菜品的加料列表
            methodList.clear();
            // methodList is rebuilt from the row's getLines() through copy(), while editPractices
            // uses getItems(). downloadOrders puts line records whose dish code is "2" into
            // getLines() and "1" into getItems().
            for (int i = 0; i < order.getLines().size(); i++) {
                methodList.add(order.getLines().get(i).copy());
            }

            // The dialog gets the row and methodList, and ExtrasSaveCallback is given only the
            // activity.
            MaterialMemoDialog dialog = new MaterialMemoDialog(this, order, methodList);
            dialog.callback = new ExtrasSaveCallback(this);
            dialog.show();
        }
    }

    //菜品数据改变后，更新视图
    public final void refreshTable(){
        // Logs each row's getStartTime(), getSource() and getCouponCode() before redrawing. It
        // neither renumbers rows nor recomputes the total.
        Log.v("freshTableView", "freshTableView");
        for (Order order : orderItems) {
            Log.v(order.getStartTime(), order.getSource() + "  " + order.getCouponCode());
        }
        adapter.notifyDataSetChanged();
    }

    //转菜
    static void transferDish(OrderDetailActivity activity) {
        // A transfer needs an initialised server, a non-empty list and a committed row. Sub-dishes
        // ("B") and "S" child rows are refused. For any other row, DialogRotateDish opens with
        // DishRemoveCallback as its rotateListener.
        activity.dismissPopup();
        if (activity.checkSystemInit(true)) {
            if (activity.orderItems.size() == 0) {
                activity.showToast("您好！当前尚未点菜，不能完成转菜！");
            } else {
                Order order = activity.orderItems.get(activity.adapter.getSelectedPosition());
                if (!order.changed) {
                    activity.showToast("您好！未落单菜品,不能转菜!");
                } else if (order.getPayStatus().equalsIgnoreCase("B")) {
                    activity.showToast("拼菜子菜不允许单独转菜！");
                } else if (order.getPayStatus().equalsIgnoreCase("S")) {
                    activity.showToast("一品多吃子菜不允许单独转菜！");
                } else {
                    Log.v("order", String.valueOf(order.getSubtotal()));
                    DialogRotateDish dialog = new DialogRotateDish(activity, order);
                    dialog.rotateListener = new DishRemoveCallback(activity, order);
                    dialog.show();
                }
            }
        }
    }

    //打印总单
    static void printTotalBill(OrderDetailActivity activity) {
        // Same exchange as prePrintBill, with "3" instead of "2" as the first body field. Being
        // static, it reaches the private showMessage through the activity argument.
        JniSocketClient sock = new JniSocketClient(activity);
        try {
            String data = "3\t" + activity.app.tableNo + "\t" + activity.app.operatorId;
            Log.v("PrintTotalBill send:", data);
            if (!sock.Open()) {
                activity.showMessage("连接服务失败!");
                return;
            }
            JniSocketBuffer tmpBuf = sock.SockComm(1, "7A", data, 3);
            if (tmpBuf.dataLength <= 0) {
                activity.showMessage("打印总单请求失败!");
                return;
            }
            String resp = EncodingUtils.getString(tmpBuf.dataArray, "UTF-8");
            Log.v("打印总单  Recv:", resp);
            String[] contents = ImageUtils.splitTabFields(resp);
            if (contents.length < 2 || !contents[0].equals("7A")) {
                activity.showMessage("打印总单请求返回数据(格式)错误!");
                return;
            }
            if (contents[1].equalsIgnoreCase("N")) {
                activity.showMessage(contents[2]);
                return;
            }
            activity.showMessage("打印总单成功！");
        } catch (Exception ex) {
            activity.showMessage(ex.getMessage());
        } finally {
            if (sock.isConnected()) {
                sock.Close();
            }
        }
    }

    /**
     * Lets code outside the class run the private check together with its warning dialog.
     */
    static boolean checkSystemInitFor(OrderDetailActivity activity) {
        return activity.checkSystemInit(true);
    }

    //赠送：需要时先询问柜员登录信息
    static void presentDish(OrderDetailActivity activity) {
        // The login is skipped only when orderBillMode is not "1" and the app operator holds
        // the present right "0715". Every other case asks for a login first.
        if (!OrderDatabase.getSysParm("orderBillMode", "1").equalsIgnoreCase("1")
                && OrderDatabase.hasPurview(activity.app.operatorId, "0715")) {
            // Without the login, the signed-in operator's id becomes operatorId, so
            // togglePresentMark stores it with a new present.
            activity.operatorId = activity.app.operatorId;
            activity.togglePresentMark();
        } else {
            // Otherwise PresentLoginCallback handles the result of the login.
            new LoginDialog(activity, new PresentLoginCallback(activity)).show();
        }
    }

    //已落单菜品赠送/取消赠送
    static void sendPresent(OrderDetailActivity activity) {
        // Sends the present change for a committed row. The selected position must index
        // orderItems, and the socket work happens on the calling thread.
        Order order = activity.orderItems.get(activity.adapter.getSelectedPosition());
        JniSocketClient sock = new JniSocketClient(activity);
        try {
            if (!sock.Open()) {
                activity.hideProgress();
                activity.showToast("连接服务失败！");
                return;
            }
            String value = activity.app.tableNo + "\t" + order.getOrderId() + "\t" + order.getTableNo() + "\t"
                    + (order.getCouponCode().equals("Y") ? "N" : "Y") + "\t" + activity.operatorId;
            // The fourth body field is the requested state, the opposite of the current code: "N"
            // when the row is a present and "Y" otherwise, so a row with "A" asks for "Y".
            JniSocketBuffer tmpBuf = sock.SockComm(2, "80", value, 2);
            if (tmpBuf.dataLength == -1) {
                sock.Close();
                activity.hideProgress();
                activity.showToast("菜品赠送请求失败！");
                return;
            }
            String[] fields = ImageUtils.splitTabFields(EncodingUtils.getString(tmpBuf.dataArray, "UTF-8"));
            if (fields.length < 3 || !fields[0].equalsIgnoreCase("80")) {
                sock.Close();
                activity.hideProgress();
                activity.showToast("菜品赠送请求返回数据(格式)错误！！");
                return;
            }
            sock.Close();
            activity.hideProgress();
            if (!fields[1].equals("Y")) {
                activity.hideProgress();
                activity.showToast("菜品赠送失败！\n" + fields[2]);
                return;
            }
            // The local code is flipped only after the server answers "Y". Unlike the unsent path
            // in togglePresentMark, nothing is written to the local database here.
            if (order.getCouponCode().equals("Y")) {
                order.setCouponCode("N");
            } else {
                order.setCouponCode("Y");
            }
            activity.refreshTable();
            activity.updateTotal();
        } catch (Exception ex) {
            new AlertDialog.Builder(activity).setTitle("程序异常").setMessage(ex.toString())
                    .setPositiveButton(activity.getResources().getString(R.string.btn_text_ok), null).create().show();
        } finally {
            if (sock.isConnected()) {
                sock.Close();
            }
            activity.hideProgress();
        }
    }

    //单品叫起
    static void callOneDish(OrderDetailActivity activity) {
        // The callalias parameter replaces the built-in call word in this method's messages, and
        // the built-in word is used when the parameter is empty.
        int pos = activity.adapter.getSelectedPosition();
        Order order = activity.orderItems.get(pos);
        JniSocketClient sock = new JniSocketClient(activity);
        try {
            String callAlias = OrderDatabase.getSysParm("callalias", "");
            if (callAlias.length() == 0) {
                callAlias = "叫起";
            }
            if (!sock.Open()) {
                activity.hideProgress();
                activity.showToast("连接服务失败！\n\n未完成" + callAlias + "操作！");
                return;
            }
            String value = activity.app.tableNo + "\t" + order.getOrderId() + "\t" + order.getTableNo() + "\t"
                    + activity.app.operatorId;
            // The body is table, row id, getTableNo() and app.operatorId, sent with request code
            // "83".
            JniSocketBuffer tmpBuf = sock.SockComm(2, "83", value, 2);
            if (tmpBuf.dataLength == -1) {
                sock.Close();
                activity.hideProgress();
                activity.showToast("单品" + callAlias + "请求失败！");
                return;
            }
            String[] fields = ImageUtils.splitTabFields(EncodingUtils.getString(tmpBuf.dataArray, "UTF-8"));
            if (fields.length < 3 || !fields[0].equalsIgnoreCase("83")) {
                sock.Close();
                activity.hideProgress();
                activity.showToast("单品" + callAlias + "请求返回数据(格式)错误！！");
                return;
            }
            sock.Close();
            activity.hideProgress();
            if (!fields[1].equals("Y")) {
                activity.hideProgress();
                activity.showToast("单品" + callAlias + "失败！\n" + fields[2]);
                return;
            }
            // On success the row's status goes to "N" and its source text to the committed label.
            // For a "P" parent, the following detail rows up to the first non-"Y" row get the same
            // source text, but their status is not changed here.
            order.setStatus("N");
            order.setSource("已落单");
            if (order.getOrderNo().equalsIgnoreCase("P")) {
                //套菜明细同步更新
                for (int k = pos + 1; k < activity.orderItems.size(); k++) {
                    Order child = activity.orderItems.get(k);
                    if (!child.getOrderNo().equalsIgnoreCase("Y")) {
                        break;
                    }
                    child.setSource("已落单");
                }
            }
            activity.refreshTable();
            new AlertDialog.Builder(activity).setTitle(activity.getResources().getString(R.string.order_sys_tip_tilte))
                    .setMessage("单品" + callAlias + "成功")
                    .setPositiveButton(activity.getResources().getString(R.string.btn_text_ok), null).create().show();
        } catch (Exception ex) {
            new AlertDialog.Builder(activity).setTitle("程序异常").setMessage(ex.toString())
                    .setPositiveButton(activity.getResources().getString(R.string.btn_text_ok), null).create().show();
        } finally {
            if (sock.isConnected()) {
                sock.Close();
            }
            activity.hideProgress();
        }
    }

    //整单叫起
    static void callAllDishes(OrderDetailActivity activity) {
        // Calls all of the table's hung dishes at once with request "84" and a body of table and
        // app.operatorId.
        JniSocketClient sock = new JniSocketClient(activity);
        try {
            String callAlias = OrderDatabase.getSysParm("callalias", "");
            if (callAlias.length() == 0) {
                callAlias = "叫起";
            }
            if (!sock.Open()) {
                activity.hideProgress();
                activity.showToast("连接服务失败！\n\n未完成" + callAlias + "操作！");
                return;
            }
            String value = activity.app.tableNo + "\t" + activity.app.operatorId;
            JniSocketBuffer tmpBuf = sock.SockComm(2, "84", value, 2);
            if (tmpBuf.dataLength == -1) {
                sock.Close();
                activity.hideProgress();
                activity.showToast("整单" + callAlias + "请求失败！");
                return;
            }
            String[] fields = ImageUtils.splitTabFields(EncodingUtils.getString(tmpBuf.dataArray, "UTF-8"));
            // The success path sits inside the format check. A reply with fewer than three fields
            // or another code falls through to the format-error toast at the end.
            if (fields.length >= 3 && fields[0].equalsIgnoreCase("84")) {
                sock.Close();
                activity.hideProgress();
                if (!fields[1].equals("Y")) {
                    activity.hideProgress();
                    activity.showToast("整单" + callAlias + "失败！\n" + fields[2]);
                    return;
                }
                // Only rows with status "Y" change; they become "N" with the committed source
                // text, and other rows are left as they are.
                for (int k = 0; k < activity.orderItems.size(); k++) {
                    Order order = activity.orderItems.get(k);
                    if (order.getStatus().equals("Y")) {
                        order.setStatus("N");
                        order.setSource("已落单");
                    }
                }
                activity.refreshTable();
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getResources().getString(R.string.order_sys_tip_tilte))
                        .setMessage("整单" + callAlias + "成功！")
                        .setPositiveButton(activity.getResources().getString(R.string.btn_text_ok), null).create()
                        .show();
                return;
            }
            sock.Close();
            activity.hideProgress();
            activity.showToast("整单" + callAlias + "请求返回数据(格式)错误！！");
        } catch (Exception ex) {
            new AlertDialog.Builder(activity).setTitle("程序异常").setMessage(ex.toString())
                    .setPositiveButton(activity.getResources().getString(R.string.btn_text_ok), null).create().show();
        } finally {
            if (sock.isConnected()) {
                sock.Close();
            }
            activity.hideProgress();
        }
    }

    //整单催菜
    static void speedUpAll(OrderDetailActivity activity) {
        // Request "82" carries the table and the operatorId field. The reply is checked as in
        // urgeDish, and the outcome is only shown; no row changes.
        JniSocketClient sock = new JniSocketClient(activity);
        try {
            if (!sock.Open()) {
                activity.hideProgress();
                activity.showToast("连接服务失败！");
                return;
            }
            String value = activity.app.tableNo + "\t" + activity.operatorId;
            JniSocketBuffer tmpBuf = sock.SockComm(2, "82", value, 2);
            if (tmpBuf.dataLength == -1) {
                sock.Close();
                activity.hideProgress();
                activity.showToast("整单催菜请求失败！");
                return;
            }
            String[] fields = ImageUtils.splitTabFields(EncodingUtils.getString(tmpBuf.dataArray, "UTF-8"));
            if (fields.length < 3 || !fields[0].equalsIgnoreCase("82")) {
                sock.Close();
                activity.hideProgress();
                activity.showToast("整单催菜请求返回数据(格式)错误！");
                return;
            }
            sock.Close();
            activity.hideProgress();
            if (!fields[1].equals("Y")) {
                activity.hideProgress();
                activity.showToast("整单催菜失败！\n" + fields[2]);
                return;
            }
            new AlertDialog.Builder(activity).setTitle(activity.getResources().getString(R.string.order_sys_tip_tilte))
                    .setMessage("整单催菜成功！")
                    .setPositiveButton(activity.getResources().getString(R.string.btn_text_ok), null).create().show();
        } catch (Exception ex) {
            new AlertDialog.Builder(activity).setTitle("程序异常").setMessage(ex.toString())
                    .setPositiveButton(activity.getResources().getString(R.string.btn_text_ok), null).create().show();
        } finally {
            if (sock.isConnected()) {
                sock.Close();
            }
            activity.hideProgress();
        }
    }

    //显示整单折扣对话框
    static void showDiscountDialog(OrderDetailActivity activity) {
        // DiscountEnteredCallback receives the entered value, and sendDiscountFor is the static
        // route into the private sendDiscount.
        Log.v("showAlertViewDiscount", "showAlertViewDiscount----->");
        DiscountDialog dialog = new DiscountDialog(activity);
        dialog.listener = new DiscountEnteredCallback(activity);
        dialog.show();
    }

    //发送整单折扣请求
    private synchronized void sendDiscount(float discount) {
        // Request "86" carries the table, the discount written by String.valueOf (0.85f gives
        // "0.85") and the operatorId field. The outcome is only shown; rows are not reloaded here.
        JniSocketClient sock = new JniSocketClient(this);
        try {
            if (!sock.Open()) {
                hideProgress();
                showToast("连接服务失败！");
                return;
            }
            String value = app.tableNo + "\t" + String.valueOf(discount) + "\t" + operatorId;
            JniSocketBuffer tmpBuf = sock.SockComm(2, "86", value, 2);
            if (tmpBuf.dataLength == -1) {
                sock.Close();
                hideProgress();
                showToast("整单折扣请求失败！");
                return;
            }
            String[] fields = ImageUtils.splitTabFields(EncodingUtils.getString(tmpBuf.dataArray, "UTF-8"));
            if (fields.length < 3 || !fields[0].equalsIgnoreCase("86")) {
                sock.Close();
                hideProgress();
                showToast("整单折扣返回数据(格式)错误！");
                return;
            }
            sock.Close();
            hideProgress();
            if (!fields[1].equals("Y")) {
                hideProgress();
                showToast("操作失败！\n\n" + fields[2]);
                return;
            }
            new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.order_sys_tip_tilte))
                    .setMessage("操作成功！")
                    .setPositiveButton(getResources().getString(R.string.btn_text_ok), null).create().show();
        } catch (Exception ex) {
            new AlertDialog.Builder(this).setTitle("程序异常").setMessage(ex.toString())
                    .setPositiveButton(getResources().getString(R.string.btn_text_ok), null).create().show();
        } finally {
            if (sock.isConnected()) {
                sock.Close();
            }
            hideProgress();
        }
    }

    /**
     * Static route into the private sendDiscount, which does its socket work on the calling
     * thread.
     */
    static void sendDiscountFor(OrderDetailActivity activity, float discount) {
        activity.sendDiscount(discount);
    }

    //编辑指定行菜品
    static void editItem(OrderDetailActivity activity, int position) {
        // The tapped row becomes the selection and the list is redrawn before DishBackDialog
        // opens, so the highlight matches the row being edited. DishReturnedCallback is given the
        // position.
        activity.dismissPopup();
        activity.adapter.setSelectedPosition(position);
        activity.adapter.notifyDataSetChanged();
        DishBackDialog dialog = new DishBackDialog(activity, activity.orderItems.get(position));
        dialog.listener = new DishReturnedCallback(activity, position);
        dialog.show();
    }

    //弹出更多功能菜单
    static void showMorePopup(OrderDetailActivity activity, View anchor) {
        // The popup and its buttons are built only on the first call and reused afterwards, so the
        // versionCode check and the alias labels below are applied once.
        if (activity.morePopup == null) {
            Log.v("popAwindow", "popAwindow init ");
            View popView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.more_fun_detail_popwindow, null);
            popView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rouded_corners_view));
            activity.presentButton = (Button) popView.findViewById(R.id.btn_more_present);
            activity.confirmWeightButton = (Button) popView.findViewById(R.id.btn_more_confrimweight);
            activity.callOneButton = (Button) popView.findViewById(R.id.btn_more_callone);
            activity.callAllButton = (Button) popView.findViewById(R.id.btn_more_callall);
            activity.speedUpOneButton = (Button) popView.findViewById(R.id.btn_more_speedupone);
            activity.speedUpAllButton = (Button) popView.findViewById(R.id.btn_more_speedupall);
            activity.suspendOneButton = (Button) popView.findViewById(R.id.btn_more_suspendone);
            activity.discountButton = (Button) popView.findViewById(R.id.btn_more_discount);
            activity.rotateDishButton = (Button) popView.findViewById(R.id.btn_more_rotatedish);
            activity.servingButton = (Button) popView.findViewById(R.id.btn_orderlist_orderserving);
            activity.spellButton = (Button) popView.findViewById(R.id.btn_orderlist_spell);
            activity.eatButton = (Button) popView.findViewById(R.id.btn_orderlist_eat);
            activity.tempSuitButton = (Button) popView.findViewById(R.id.btn_temp_suit);
            activity.addStuffButton = (Button) popView.findViewById(R.id.btn_add_stuff);
            activity.prePrintButton = (Button) popView.findViewById(R.id.btn_pre_print);
            activity.printChiefButton = (Button) popView.findViewById(R.id.btn_print_chief);
            String callAlias = OrderDatabase.getSysParm("callalias", "");
            String hungAlias = OrderDatabase.getSysParm("hungalias", "");
            // With app.versionCode 5, spellButton, eatButton, tempSuitButton, prePrintButton,
            // addStuffButton and printChiefButton are hidden.
            if (activity.app.versionCode == 5) {
                activity.spellButton.setVisibility(View.GONE);
                activity.eatButton.setVisibility(View.GONE);
                activity.tempSuitButton.setVisibility(View.GONE);
                activity.prePrintButton.setVisibility(View.GONE);
                activity.addStuffButton.setVisibility(View.GONE);
                activity.printChiefButton.setVisibility(View.GONE);
            }
            activity.spellButton.setOnClickListener(new CombineDishClickListener(activity));
            activity.eatButton.setOnClickListener(new ChooseEatMethodClickListener(activity));
            activity.addStuffButton.setOnClickListener(new AddIngredientClickListener(activity));
            activity.tempSuitButton.setOnClickListener(new TempSuitClickListener(activity));
            activity.prePrintButton.setOnClickListener(new PrePrintBillClickListener(activity));
            activity.printChiefButton.setOnClickListener(new PrintTotalBillClickListener(activity));
            activity.presentButton.setOnClickListener(new PresentClickListener(activity));
            activity.confirmWeightButton.setOnClickListener(new ConfirmWeightClickListener(activity));
            // The labels take the callalias and hungalias parameters only when those are set;
            // otherwise the layout's text stays.
            if (callAlias.length() > 0) {
                activity.callOneButton.setText("单品" + callAlias);
            }
            activity.callOneButton.setOnClickListener(new CallOneClickListener(activity));
            if (callAlias.length() > 0) {
                activity.callAllButton.setText("整单" + callAlias);
            }
            activity.callAllButton.setOnClickListener(new CallAllClickListener(activity));
            activity.speedUpOneButton.setOnClickListener(new SpeedUpOneClickListener(activity));
            activity.speedUpAllButton.setOnClickListener(new SpeedUpAllClickListener(activity));
            if (hungAlias.length() > 0) {
                activity.suspendOneButton.setText("单品" + hungAlias);
            }
            activity.suspendOneButton.setOnClickListener(new SuspendOneClickListener(activity));
            activity.discountButton.setOnClickListener(new ShowDiscountClickListener(activity));
            activity.rotateDishButton.setOnClickListener(new TransferDishClickListener(activity));
            activity.servingButton.setOnClickListener(new PopupServeDishClickListener(activity));
            // Size is 228 x 289 dp, converted to pixels by ImageUtils.dipToPx.
            activity.morePopup = new PopupWindow(popView, ImageUtils.dipToPx(activity, 228.0F),
                    ImageUtils.dipToPx(activity, 289.0F));
        }
        // On every show, the suspend and present labels follow the selected row when the position
        // is valid. An unsent hung row (status "Y", changed false) offers cancel, and a present
        // ("Y") offers cancel present. With no valid selection, the labels from the previous show
        // remain.
        int pos = activity.adapter.getSelectedPosition();
        if (pos < activity.orderItems.size() && pos >= 0) {
            String hungAlias = OrderDatabase.getSysParm("hungalias", "");
            if (hungAlias.length() == 0) {
                hungAlias = "挂起";
            }
            Order order = activity.orderItems.get(pos);
            if (order.getStatus().equals("Y") && !order.changed) {
                activity.suspendOneButton.setText("取消" + hungAlias);
            } else {
                activity.suspendOneButton.setText("单品" + hungAlias);
            }
            if (order.getCouponCode().equals("Y")) {
                activity.presentButton.setText("取消赠送");
            } else {
                activity.presentButton.setText("赠送");
            }
        }
        activity.morePopup.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rounded_corners_pop));
        activity.morePopup.setFocusable(true);
        activity.morePopup.update();
        // Shown at the bottom right of the window holding anchor, lifted by 40 dp.
        activity.morePopup.showAtLocation(anchor, Gravity.RIGHT | Gravity.BOTTOM, 0, ImageUtils.dipToPx(activity, 40.0F));
    }

    /**
     * Static route into the synchronized private loadOrders.
     */
    static void loadOrdersFor(OrderDetailActivity activity, boolean fromMain) {
        activity.loadOrders(fromMain);
    }

    //打印前询问柜员登录信息
    static void loginForPrint(OrderDetailActivity activity, int action) {
        // The popup is closed before the login shows, and action is passed to PrintLoginCallback
        // untouched.
        activity.dismissPopup();
        new LoginDialog(activity, new PrintLoginCallback(activity, action)).show();
    }

    /**
     * Static route into showToast, so it also needs a thread with a Looper.
     */
    static void showToastFor(OrderDetailActivity activity, String msg) {
        activity.showToast(msg);
    }

    //查单：从服务器下载当前桌台已落单菜品、做法及称重原料
    static void downloadOrders(OrderDetailActivity activity, boolean fromMain) {
        // Downloads the committed rows of app.tableNo. Request "94" returns the dish, practice and
        // material totals. Each dish is then fetched by index with "95", each of its line records
        // with "96" and each weigh record with "97", and "98" ends the transfer. Failures go to
        // messageHandler as what 1 with a text, and success as what 3 with the list.
        JniSocketClient sock = new JniSocketClient(activity);
        boolean failed = true;
        ArrayList<Order> list = new ArrayList<>();
        list.clear();
        try {
            if (!sock.Open()) {
                Message message = new Message();
                message.what = 1;
                message.obj = "连接服务失败!\n\n请检查网络再重试!";
                activity.messageHandler.sendMessage(message);
                return;
            }
            // The reply must have at least four fields: the code, then the dish, practice and
            // material totals as integers.
            JniSocketBuffer tmpBuf = sock.SockComm(2, "94", activity.app.tableNo, 5);
            if (tmpBuf.dataLength == -1) {
                sock.Close();
                Message message = new Message();
                message.what = 1;
                message.obj = "查单请求失败,请重试!";
                activity.messageHandler.sendMessage(message);
                return;
            }
            String resp = EncodingUtils.getString(tmpBuf.dataArray, "UTF-8");
            Log.v("查单请求返回：", resp);
            String[] fields = ImageUtils.splitTabFields(resp);
            if (fields.length < 4 || !fields[0].equalsIgnoreCase("94")) {
                sock.Close();
                Message message = new Message();
                message.what = 1;
                message.obj = "查单请求返回数据(格式)错误#1,请重试!";
                activity.messageHandler.sendMessage(message);
                return;
            }
            int dishTotal;
            int practiceTotal;
            int materialTotal;
            try {
                dishTotal = Integer.parseInt(fields[1]);
                practiceTotal = Integer.parseInt(fields[2]);
                materialTotal = Integer.parseInt(fields[3]);
            } catch (Exception ex) {
                sock.Close();
                Message message = new Message();
                message.what = 1;
                message.obj = "查单请求返回数据(格式)错误#2,请重试!";
                activity.messageHandler.sendMessage(message);
                return;
            }
            if (dishTotal > 0) {
                int dishCount = 0;
                int materialCount = 0;
                int practiceCount = 0;
                // Dishes are fetched by position 0 to dishTotal - 1. Any failure ends the whole
                // download, and rows received so far are dropped with the local list.
                for (; dishCount < dishTotal; dishCount++) {
                    JniSocketBuffer dishBuf = sock.SockComm("95", String.valueOf(dishCount), 3);
                    if (dishBuf.dataLength < 0) {
                        sock.Close();
                        Message message = new Message();
                        message.what = 1;
                        message.obj = "查单下传菜品的请求失败,请重试!";
                        activity.messageHandler.sendMessage(message);
                        return;
                    }
                    String dishResp = EncodingUtils.getString(dishBuf.dataArray, "UTF-8");
                    Log.v("菜品行:", dishResp);
                    String[] dishFields = ImageUtils.splitTabFields(dishResp);
                    // A dish record needs at least 21 fields. Fields 15 and 18 give how many "96"
                    // and "97" records follow for this dish.
                    if (dishFields.length < 21 || !dishFields[0].equalsIgnoreCase("95")) {
                        sock.Close();
                        Message message = new Message();
                        message.what = 1;
                        message.obj = "查单下传菜品的请求返回数据(格式)错误#3!";
                        activity.messageHandler.sendMessage(message);
                        return;
                    }
                    Order order = new Order();
                    order.setOrderId(Integer.parseInt(dishFields[1]));
                    order.setTableNo(dishFields[2]);
                    order.setStartTime(dishFields[3]);
                    order.setCustomerPhone(dishFields[4]);
                    order.setEndTime(dishFields[5]);
                    order.setAddress(dishFields[6]);
                    order.setSubtotal(Float.parseFloat(dishFields[7]));
                    order.setTotal(Float.parseFloat(dishFields[8]));
                    order.setDiscount(Float.parseFloat(dishFields[9]));
                    order.setOrderNo(dishFields[10]);
                    order.setPaymentNo(dishFields[11]);
                    order.setCouponCode(dishFields[12]);
                    order.setStatus(dishFields[13]);
                    order.setSource(dishFields[14]);
                    order.setProvince("N");
                    // Downloaded rows are marked changed, which the rest of the activity treats as
                    // committed: the edit actions refuse them and commitOrder does not send them
                    // again.
                    order.changed = true;
                    int lineTotal = Integer.parseInt(dishFields[15]);
                    order.setReceiptNo(dishFields[16]);
                    order.setMemo(dishFields[17]);
                    int weighTotal = Integer.parseInt(dishFields[18]);
                    order.setComment(dishFields[19]);
                    order.setMemberName(dishFields[20]);
                    //做法及加料
                    for (int k = 0; k < lineTotal; k++) {
                        // Line records are requested by index k within this dish. A record whose
                        // id in field 1 matches the row is attached according to field 6: "1" goes
                        // to getItems(), "2" to getLines(), and any other value to neither, though
                        // it is still counted. A record with another id is read and dropped.
                        JniSocketBuffer lineBuf = sock.SockComm("96", String.valueOf(k), 3);
                        if (lineBuf.dataLength < 0) {
                            sock.Close();
                            Message message = new Message();
                            message.what = 1;
                            message.obj = "查单下传做法的请求失败!";
                            activity.messageHandler.sendMessage(message);
                            return;
                        }
                        String lineResp = EncodingUtils.getString(lineBuf.dataArray, "UTF-8");
                        Log.d("某一做法，加料 Recv", lineResp);
                        String[] lineFields = ImageUtils.splitTabFields(lineResp);
                        if (lineFields.length < 6 || !lineFields[0].equalsIgnoreCase("96")) {
                            sock.Close();
                            Message message = new Message();
                            message.what = 1;
                            message.obj = "查单下传做法的请求返回数据(格式)错误!";
                            activity.messageHandler.sendMessage(message);
                            return;
                        }
                        int dishId = Integer.parseInt(lineFields[1]);
                        if (dishId == order.getOrderId()) {
                            OrderLine line = new OrderLine();
                            // setQty receives the dish id read from field 1.
                            line.setQty(dishId);
                            line.setRemark(lineFields[2]);
                            line.setUnitName(lineFields[3]);
                            line.setPrice(Float.parseFloat(lineFields[4]));
                            line.setAmount(Float.parseFloat(lineFields[5]));
                            line.setDishCode(lineFields[6]);
                            if (lineFields[6].equalsIgnoreCase("1")) {
                                order.getItems().add(line);
                            } else if (lineFields[6].equalsIgnoreCase("2")) {
                                order.getLines().add(line);
                            }
                            practiceCount++;
                        }
                    }
                    //称重原料
                    for (int k = 0; k < weighTotal; k++) {
                        JniSocketBuffer weighBuf = sock.SockComm("97", String.valueOf(k), 3);
                        if (weighBuf.dataLength < 0) {
                            sock.Close();
                            Message message = new Message();
                            message.what = 1;
                            message.obj = "查单下传称重原料的请求失败!";
                            activity.messageHandler.sendMessage(message);
                            return;
                        }
                        String[] weighFields = ImageUtils.splitTabFields(EncodingUtils.getString(weighBuf.dataArray,
                                "UTF-8"));
                        if (weighFields.length < 6 || !weighFields[0].equalsIgnoreCase("97")) {
                            sock.Close();
                            Message message = new Message();
                            message.what = 1;
                            message.obj = "查单下传称重原料请求返回的数据(格式)错误!";
                            activity.messageHandler.sendMessage(message);
                            return;
                        }
                        // Weigh records with a matching id become Category entries in
                        // getDiscounts(). The field order depends on app.versionCode: 6 reads
                        // name, extra, code and icon, while other values read name, code and
                        // parent code, then extra, with an empty note.
                        int dishId = Integer.parseInt(weighFields[1]);
                        if (dishId == order.getOrderId()) {
                            Category material = new Category();
                            if (activity.app.versionCode == 6) {
                                material.setName(weighFields[2]);
                                material.setExtra(weighFields[3]);
                                material.setCode(weighFields[4]);
                                material.setIcon(weighFields[5]);
                            } else {
                                material.setName(weighFields[2]);
                                material.setCode(weighFields[3]);
                                material.setParentCode(weighFields[4]);
                                material.setNote("");
                                material.setExtra(weighFields[5]);
                            }
                            order.getDiscounts().add(material);
                            materialCount++;
                        }
                    }
                    list.add(order);
                }
                Log.d("接收做法记录数", String.valueOf(practiceCount));
                Log.d("接收原料记录数", String.valueOf(materialCount));
                // The matched practice and material counts must equal the totals from the "94"
                // reply, and a mismatch drops the whole list. dishCount equals dishTotal whenever
                // the loop runs to its end.
                if (dishCount != dishTotal || practiceCount != practiceTotal || materialTotal != materialCount) {
                    sock.Close();
                    Message message = new Message();
                    message.what = 1;
                    message.obj = "查单下传数据失败!";
                    activity.messageHandler.sendMessage(message);
                    return;
                }
                // The "98" record carries the dish total, and its reply is not checked. It is sent
                // only when there were dishes, so a table with none succeeds with an empty list.
                sock.SockComm("98", String.valueOf(dishTotal), 3);
            }
            sock.Close();
            Log.d("tag", "传输完成,连接断开");
            // Set only after a complete transfer. Every early return leaves it true, so the
            // finally block still runs LoadLocalOrdersRunnable for loads started from the main screen.
            failed = false;
            Message message = new Message();
            message.what = 3;
            message.obj = list;
            activity.messageHandler.sendMessage(message);
        } catch (Exception ex) {
            try {
                if (sock.isConnected()) {
                    sock.Close();
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
            // Any exception ends here, including a NumberFormatException from a malformed number
            // field, and is reported with its message, which can be null.
            Message message = new Message();
            message.what = 1;
            message.obj = ex.getMessage();
            activity.messageHandler.sendMessage(message);
        } finally {
            if (fromMain && failed) {
                // LoadLocalOrdersRunnable is queued on the UI thread only for loads started from
                // the main screen, in addition to any error message already sent.
                activity.runOnUiThread(new LoadLocalOrdersRunnable(activity));
            }
        }
    }

    //修改菜品数量
    static void editQuantity(OrderDetailActivity activity) {
        // Quantity can change only for an unsent row that is not a generated gift ("A"); gift
        // quantities come from applyPromotions.
        activity.dismissPopup();
        if (activity.orderItems.size() != 0) {
            Order order = activity.orderItems.get(activity.adapter.getSelectedPosition());
            if (order.changed) {
                activity.showToast("已落单菜品不允许再修改数量！");
            } else if (order.getCouponCode().equalsIgnoreCase("A")) {
                activity.showToast("买赠菜品不允许再修改数量！");
            } else {
                // The field starts empty with the current quantity as its hint, so pressing OK
                // without typing leaves the text empty. QuantityConfirmListener is given the
                // EditText.
                EditText text = new EditText(activity);
                text.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.editview_bk_round));
                // The hint shows the current quantity to two decimals, e.g. "2.00".
                text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//数字，允许小数
                text.setHint(String.format("%.2f", order.getSubtotal()));
                text.setText("");
                text.setFocusable(true);
                text.selectAll();
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getResources().getString(R.string.orderdetail_edit_dihsqnty))
                        .setIcon(android.R.drawable.ic_dialog_info).setView(text)
                        .setPositiveButton(activity.getResources().getString(R.string.btn_text_ok),
                                new QuantityConfirmListener(activity, text))
                        .setNegativeButton(activity.getResources().getString(R.string.btn_text_cancel), null).show();
                // Focus is requested after show, once the field is part of the visible dialog.
                text.requestFocus();
            }
        }
    }

    //修改菜品做法
    static void editPractices(OrderDetailActivity activity) {
        // Practices can be edited on an unsent row that is not an "E" main dish. methodList is
        // filled from getItems() through copy(), and the dialog opens in simple mode with separate
        // save and apply-to-all listeners.
        activity.dismissPopup();
        if (activity.orderItems.size() != 0) {
            Order order = activity.orderItems.get(activity.adapter.getSelectedPosition());
            if (order.changed) {
                activity.showToast("已落单菜品不允许再修改做法！");
            } else {
                if (!order.getPayStatus().equalsIgnoreCase("E")) {
                    activity.methodList.clear();
                    for (int k = 0; k < order.getItems().size(); k++) {
                        activity.methodList.add(order.getItems().get(k).copy());
                    }
                    PracticeMemoDialog dialog = new PracticeMemoDialog(activity, order, activity.methodList);
                    dialog.setSimpleMode();
                    dialog.confirmListener = new PracticeSaveCallback(activity);
                    dialog.applyListener = new PracticeApplyAllCallback(activity);
                    dialog.show();
                    return;
                }
                activity.showToast("一品多吃主菜不能选择做法！");
            }
        }
    }

    //出品
    static void serveDish(OrderDetailActivity activity) {
        // Serving needs a committed row that is not a "P" parent, so detail rows are served one at
        // a time. With orderBillMode "1" the operator logs in through ServeDishLoginCallback;
        // otherwise ServeDishRunnable is posted after the progress dialog appears.
        activity.dismissPopup();
        if (activity.orderItems.size() == 0) {
            activity.showToast("您好！当前尚未点菜！");
        } else {
            int pos = activity.adapter.getSelectedPosition();
            if (pos < activity.orderItems.size()) {
                Order order = activity.orderItems.get(pos);
                if (!order.changed) {
                    activity.showToast("未落单菜品,不能出品");
                } else if (order.getOrderNo().equals("P")) {
                    activity.showToast("主套菜品不能出品！\r\n请选择套菜明细菜进行出品！");
                } else if (OrderDatabase.getSysParm("orderBillMode", "1").equalsIgnoreCase("1")) {
                    new LoginDialog(activity, new ServeDishLoginCallback(activity)).show();
                } else {
                    activity.operatorId = activity.app.operatorId;
                    activity.showProgress();
                    new Handler().postDelayed(new ServeDishRunnable(activity), 0L);
                }
            }
        }
    }

    /**
     * Resets the busy flag only; the dialog itself is dismissed through hideProgress.
     */
    static void clearProgress(OrderDetailActivity activity) {
        activity.progressDialog = null;
    }

    //落单：发送未落单菜品及其做法、加料到服务器
    static void commitOrder(OrderDetailActivity activity) {
        // Sends every unsent row, in list order, with its practice and extra lines. This first
        // pass counts rows with changed false and their lines, and both counts go into the "90"
        // header.
        int newCount = 0;
        int lineCount = 0;
        JniSocketClient sock = new JniSocketClient(activity);
        try {
            for (int k = 0; k < activity.orderItems.size(); k++) {
                Order order = activity.orderItems.get(k);
                if (!order.changed) {
                    newCount++;
                    lineCount += order.getItems().size() + order.getLines().size();
                }
            }
            if (newCount == 0) {
                Message message = new Message();
                message.what = 1;
                message.obj = "您好！当前尚未点菜，无需落单！";
                activity.messageHandler.sendMessage(message);
                return;
            }
            if (!sock.Open()) {
                Message message = new Message();
                message.what = 1;
                message.obj = "连接服务失败！\n\n请检查网络环境后再重试!";
                activity.messageHandler.sendMessage(message);
                return;
            }
            // The header body is the table, row count, line count and the operatorId field joined
            // by tabs; for table 12 with 3 new rows and 5 lines it starts "12", "3", "5".
            JniSocketBuffer tmpBuf = sock.SockComm(2, "90",
                    String.format("%s\t%d\t%d\t%s", activity.app.tableNo, newCount,
                            lineCount, activity.operatorId), 3);
            if (tmpBuf.dataLength == -1) {
                sock.Close();
                Message message = new Message();
                message.what = 1;
                message.obj = "落单请求失败,请重试!";
                activity.messageHandler.sendMessage(message);
                return;
            }
            String[] fields = ImageUtils.splitTabFields(EncodingUtils.getString(tmpBuf.dataArray, "UTF-8"));
            if (fields.length < 3 || !fields[0].equalsIgnoreCase("90")) {
                sock.Close();
                Message message = new Message();
                message.what = 1;
                message.obj = "落单请求返回数据(格式)错误!";
                activity.messageHandler.sendMessage(message);
                return;
            }
            // The header reply's second field must be "Y" or "N". Either value lets the transfer
            // continue, and anything else stops it.
            if (!fields[1].equalsIgnoreCase("Y") && !fields[1].equalsIgnoreCase("N")) {
                sock.Close();
                Message message = new Message();
                message.what = 1;
                message.obj = "通信错误,再重试!";
                activity.messageHandler.sendMessage(message);
                return;
            }
            int sent = 0;
            int row = 0;
            // row is the position in orderItems and sent counts the rows sent. Committed rows are
            // stepped over, and the loop ends once newCount rows have gone. Each "91" record
            // starts with row, so with rows 0 and 1 committed the first record sent carries 2.
            while (row < activity.orderItems.size() && sent < newCount) {
                Order order = activity.orderItems.get(row);
                if (order.changed) {
                    row++;
                    continue;
                }
                // The record has nineteen tab-separated fields, and float values print with two
                // decimals, so 1.5 becomes "1.50".
                String line = String.format("%d\t%d\t%s\t%s\t%s\t%.2f\t%.2f\t%.2f\t%s\t%s\t%.2f\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s",
                        row, order.getOrderId(), order.getWaiter(), order.getTableNo(),
                        order.getCustomerPhone(), order.getSubtotal(), order.getTotal(),
                        order.getDiscount(), order.getOrderNo(), order.getMobile(),
                        order.getTax(), order.getCouponCode(), order.getAddress(), order.getStatus(),
                        order.getMemo(), order.getExtraNote(), order.getBatchNo(), order.getPayStatus(),
                        order.getCashier());
                Log.v("落单菜品发送", line);
                JniSocketBuffer lineBuf = sock.SockComm("91", line, 3);
                if (lineBuf.dataLength == -1) {
                    sock.Close();
                    Message message = new Message();
                    message.what = 1;
                    message.obj = "发送点菜记录(行" + String.valueOf(row) + ")失败!";
                    activity.messageHandler.sendMessage(message);
                    return;
                }
                String resp = EncodingUtils.getString(lineBuf.dataArray, "UTF-8");
                Log.v("落单菜品接收", resp);
                String[] lineFields = ImageUtils.splitTabFields(resp);
                if (lineFields.length < 3 || !lineFields[0].equalsIgnoreCase("91")) {
                    sock.Close();
                    Message message = new Message();
                    message.what = 1;
                    message.obj = "发送点菜记录返回数据(格式)错误!";
                    activity.messageHandler.sendMessage(message);
                    return;
                }
                // The reply must echo both the position and getOrderId(), or the commit stops.
                if (ImageUtils.parseIntSafe(lineFields[1]) != row || ImageUtils.parseIntSafe(lineFields[2]) != order.getOrderId()) {
                    sock.Close();
                    Message message = new Message();
                    message.what = 1;
                    message.obj = "发送点菜记录(行" + String.valueOf(row) + ")失败,请重试!";
                    activity.messageHandler.sendMessage(message);
                    return;
                }
                // The row's practice and extra lists are saved to the local database before they
                // are sent, so they are stored even when a later send fails.
                OrderDatabase.replaceNormalMakeMemos(order.getOrderId(), order.getItems());
                OrderDatabase.replaceSuitMakeMemos(order.getOrderId(), order.getLines());
                // getItems() entries are sent first, then getLines(), each as an eight-field "92"
                // record whose reply must echo getLineNo().
                List<OrderLine> lines = new ArrayList<>(order.getItems());
                lines.addAll(order.getLines());
                for (int k = 0; k < lines.size(); k++) {
                    OrderLine item = lines.get(k);
                    String value = String.format("%d\t%d\t%s\t%s\t%s\t%.2f\t%.2f\t%s", item.getLineNo(),
                            item.getQty(), item.getRemark(), item.getUnitName(), item.getDishName(),
                            item.getPrice(), item.getAmount(), item.getDishCode());
                    Log.v("发送做法记录", value);
                    JniSocketBuffer itemBuf = sock.SockComm("92", value, 3);
                    if (itemBuf.dataLength == -1) {
                        sock.Close();
                        Message message = new Message();
                        message.what = 1;
                        message.obj = "发送点菜记录(行" + String.valueOf(row) + ")的做法记录失败!";
                        activity.messageHandler.sendMessage(message);
                        return;
                    }
                    String[] itemFields = ImageUtils.splitTabFields(EncodingUtils.getString(itemBuf.dataArray,
                            "UTF-8"));
                    if (itemFields.length < 2 || !itemFields[0].equalsIgnoreCase("92")) {
                        sock.Close();
                        Message message = new Message();
                        message.what = 1;
                        message.obj = "发送点菜做法记录返回数据(格式)错误！";
                        activity.messageHandler.sendMessage(message);
                        return;
                    }
                    if (ImageUtils.parseIntSafe(itemFields[1]) != item.getLineNo()) {
                        sock.Close();
                        Message message = new Message();
                        message.what = 1;
                        message.obj = "发送点菜记录(行" + String.valueOf(row) + ")的菜品做法失败,请重试!";
                        activity.messageHandler.sendMessage(message);
                        return;
                    }
                }
                sent++;
                row++;
            }
            // sent can differ from newCount only when the list ran out before enough unsent rows
            // were found.
            if (sent != newCount) {
                sock.Close();
                Message message = new Message();
                message.what = 1;
                message.obj = "落单时发送点单数据失败!";
                activity.messageHandler.sendMessage(message);
                return;
            }
            // The "93" confirmation has no body. If this exchange fails, the message asks the user
            // to check whether the server completed the order.
            JniSocketBuffer confirmBuf = sock.SockComm(2, "93", null, 3);
            if (confirmBuf.dataLength == -1) {
                sock.Close();
                Message message = new Message();
                message.what = 1;
                message.obj = "落单确认失败,请查单核实菜单(核实:是否已完成落单)!";
                activity.messageHandler.sendMessage(message);
                return;
            }
            String[] confirmFields = ImageUtils.splitTabFields(EncodingUtils.getString(confirmBuf.dataArray,
                    "UTF-8"));
            // A confirmation other than "Y" keeps the local rows and reports the server's third
            // field.
            if (confirmFields.length >= 3 && confirmFields[0].equalsIgnoreCase("93")) {
                if (!confirmFields[1].equalsIgnoreCase("Y")) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = "落单失败!\n" + confirmFields[2];
                    activity.messageHandler.sendMessage(message);
                    return;
                }
                //删除设备中的已点菜品，失败时最多重试5次
                boolean deleted = OrderDatabase.deleteTableOrders(activity.app.tableNo);
                String result = "落单成功！";
                if (!deleted) {
                    // deleteTableOrders is tried once, then up to five more times while it fails,
                    // for at most six attempts. If all of them fail, the success text adds a
                    // warning to delete the local rows by hand.
                    for (int retry = 0; !deleted && retry < 5; retry++) {
                        deleted = OrderDatabase.deleteTableOrders(activity.app.tableNo);
                    }
                    if (!deleted) {
                        result = "落单成功！" + "\n请注意：设备中的已点菜品删除失败，请手动(必须)删除！";
                    }
                }
                // The adapter is not notified here; the what 0 message is sent after the sold-out
                // data is refreshed.
                activity.orderItems.clear();
                ArrayList<Coupon> states = new ArrayList<>();
                // The sold-out list is reloaded over the same open connection before it closes in
                // finally. The local copy is replaced only after the load returns.
                new DishInfoLoader(activity.app, sock, states).downloadDishInfo();
                // The stored warning list is cleared and refilled from states once the download
                // has returned.
                OrderDatabase.clearDishWarnInfo();
                OrderDatabase.insertDishWarnInfos(states);
                Message message = new Message();
                message.what = 0;
                message.obj = result;
                activity.messageHandler.sendMessage(message);
                // operatorId is cleared after the success message is queued, so the next operation
                // needs it set again.
                activity.operatorId = "";
                return;
            }
            // A confirmation with too few fields or another code gets its own error, asking the
            // user to check the order.
            sock.Close();
            Message message = new Message();
            message.what = 1;
            message.obj = "落单确认返回数据(格式)错误,请查单核实菜单(核实:是否已完成落单)!";
            activity.messageHandler.sendMessage(message);
        } catch (Exception ex) {
            ex.printStackTrace();
            Message message = new Message();
            message.what = 1;
            message.obj = ex.getMessage();
            activity.messageHandler.sendMessage(message);
        } finally {
            if (sock.isConnected()) {
                sock.Close();
            }
        }
    }

    //发送单品出品请求
    static void sendServeDish(OrderDetailActivity activity) {
        // Sends request "85" for the selected row with the operatorId field. On "Y" the row's
        // source text becomes the served label and the list is redrawn; status and changed are
        // left as they are.
        JniSocketClient sock = new JniSocketClient(activity);
        Order order = activity.orderItems.get(activity.adapter.getSelectedPosition());
        try {
            if (!sock.Open()) {
                activity.hideProgress();
                activity.showToast("连接服务失败！\n\n未完成出品操作！");
                return;
            }
            String value = activity.app.tableNo + "\t" + order.getOrderId() + "\t" + order.getTableNo() + "\t"
                    + activity.operatorId;
            JniSocketBuffer tmpBuf = sock.SockComm(2, "85", value, 2);
            if (tmpBuf.dataLength == -1) {
                sock.Close();
                activity.hideProgress();
                activity.showToast("菜品出品请求失败！");
                return;
            }
            String resp = EncodingUtils.getString(tmpBuf.dataArray, "UTF-8");
            Log.v("催菜", resp);
            String[] fields = ImageUtils.splitTabFields(resp);
            if (fields.length < 3 || !fields[0].equalsIgnoreCase("85")) {
                sock.Close();
                activity.hideProgress();
                activity.showToast("菜品出品请求返回数据(格式)错误！");
                return;
            }
            sock.Close();
            activity.hideProgress();
            if (!fields[1].equals("Y")) {
                activity.showToast("出品失败！\n" + fields[2]);
            } else {
                activity.showToast("操作成功！");
                order.setSource("已划菜");
                activity.adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            new AlertDialog.Builder(activity).setTitle("程序异常").setMessage(ex.toString())
                    .setPositiveButton(activity.getResources().getString(R.string.btn_text_ok), null).create().show();
        } finally {
            if (sock.isConnected()) {
                sock.Close();
            }
            activity.hideProgress();
        }
    }

    //确认赠送或取消赠送
    static void confirmPresent(OrderDetailActivity activity) {
        activity.dismissPopup();
        if (activity.orderItems.size() != 0) {
            int pos = activity.adapter.getSelectedPosition();
            if (pos < activity.orderItems.size()) {
                Order order = activity.orderItems.get(pos);
                // Rows with getOrderNo() "P" are refused with a toast. The prompt asks to present
                // when the code is "N" and to cancel otherwise, so "A" rows get the cancel prompt.
                if (order.getOrderNo().equalsIgnoreCase("P")) {
                    Toast.makeText(activity, "套菜的明细菜品不能单独赠送", 100).show();
                } else {
                    String msg = order.getCouponCode().equals("N") ? "请确认赠送:\t" + order.getStartTime()
                            : "请确认取消赠送:\t" + order.getStartTime();
                    // Cancel uses NoOpDialogClickListener and OK uses PresentConfirmClickListener;
                    // nothing changes until OK is pressed.
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getResources().getString(R.string.order_sys_tip_tilte)).setMessage(msg)
                            .setNegativeButton(activity.getResources().getString(R.string.btn_text_cancel),
                                    new NoOpDialogClickListener(activity))
                            .setPositiveButton(activity.getResources().getString(R.string.btn_text_ok),
                                    new PresentConfirmClickListener(activity)).create().show();
                }
            }
        }
    }

    //确认称重
    static void confirmWeight(OrderDetailActivity activity) {
        activity.dismissPopup();
        if (activity.orderItems.size() != 0) {
            int pos = activity.adapter.getSelectedPosition();
            if (pos < activity.orderItems.size()) {
                Order order = activity.orderItems.get(pos);
                // Only committed rows can be weighed.
                if (!order.changed) {
                    activity.showToast("未落单菜品,不能确认称重！");
                } else if (activity.app.versionCode == 5 && !order.getReceiptNo().equals("Y")
                        || activity.app.versionCode == 6 && !order.getReceiptNo().equals("Y")
                        && order.getDiscounts().size() == 0) {
                    // serverType 5 needs getReceiptNo() "Y". serverType 6 also accepts rows that
                    // have downloaded weigh materials.
                    activity.showToast("指定菜品未设置称重！");
                } else if (activity.app.versionCode == 5) {
                    // Versions 5 and 6 use different dialogs with different listener fields. Any
                    // other versionCode passes the checks above but opens nothing.
                    ConfirmWeightDialog dialog = new ConfirmWeightDialog(activity, order);
                    dialog.listener = new ActivityRefreshCallback(activity);
                    dialog.show();
                } else if (activity.app.versionCode == 6) {
                    ConfirmWeightDialog2 dialog = new ConfirmWeightDialog2(activity, order);
                    dialog.confirmListener = new ActivityRefreshListener(activity);
                    dialog.show();
                }
            }
        }
    }

    //单品叫起前检查
    static void confirmCallOne(OrderDetailActivity activity) {
        // Calling a single dish needs an initialised server, a committed row and status "Y"
        // (hung). Otherwise a toast names what is missing, using the callalias and hungalias words
        // or their defaults.
        activity.dismissPopup();
        if (activity.checkSystemInit(true)) {
            String callAlias = OrderDatabase.getSysParm("callalias", "");
            if (callAlias.length() == 0) {
                callAlias = "叫起";
            }
            String hung = OrderDatabase.getSysParm("hungalias", "");
            String hungAlias = hung.length() == 0 ? "挂起" : hung;
            if (activity.orderItems.size() == 0) {
                activity.showToast("您好！当前尚未点菜，不能完成" + callAlias + "！");
            } else {
                int pos = activity.adapter.getSelectedPosition();
                if (pos < activity.orderItems.size()) {
                    Order order = activity.orderItems.get(pos);
                    if (!order.changed) {
                        activity.showToast("指定菜品未落单！\n\n无需" + callAlias + "!");
                    } else if (!order.getStatus().equals("Y")) {
                        activity.showToast("指定菜品未" + hungAlias + "！\n\n无需" + callAlias + "!");
                    } else {
                        // The progress dialog is shown first, and CallOneDishRunnable is posted
                        // with zero delay, so it runs after this click returns.
                        activity.showProgress();
                        new Handler().postDelayed(new CallOneDishRunnable(activity), 0L);
                    }
                }
            }
        }
    }

    //整单叫起前检查
    static void confirmCallAll(OrderDetailActivity activity) {
        // Only the server check happens before the request; an empty list or a table with no hung
        // dishes is left to the server's answer.
        activity.dismissPopup();
        if (activity.checkSystemInit(true)) {
            activity.showProgress();
            new Handler().postDelayed(new CallAllDishesRunnable(activity), 0L);
        }
    }

    //单品催菜前检查
    static void confirmSpeedUpOne(OrderDetailActivity activity) {
        activity.dismissPopup();
        // Urging needs an initialised server, at least one row and a committed selected row. With
        // orderBillMode "1" the operator logs in through UrgeDishLoginCallback; otherwise the
        // signed-in operator is used and UrgeDishRunnable is posted.
        if (activity.checkSystemInit(true) && activity.orderItems.size() != 0) {
            int pos = activity.adapter.getSelectedPosition();
            if (pos < activity.orderItems.size()) {
                if (!activity.orderItems.get(pos).changed) {
                    activity.showToast("未落单菜品,无需催菜!");
                } else if (OrderDatabase.getSysParm("orderBillMode", "1").equalsIgnoreCase("1")) {
                    new LoginDialog(activity, new UrgeDishLoginCallback(activity)).show();
                } else {
                    activity.operatorId = activity.app.operatorId;
                    activity.showProgress();
                    new Handler().postDelayed(new UrgeDishRunnable(activity), 0L);
                }
            }
        }
    }

    //整单催菜前检查
    static void confirmSpeedUpAll(OrderDetailActivity activity) {
        activity.dismissPopup();
        // The whole-order urge needs a non-empty list but does not look at the rows themselves.
        if (activity.checkSystemInit(true) && activity.orderItems.size() != 0) {
            if (OrderDatabase.getSysParm("orderBillMode", "1").equalsIgnoreCase("1")) {
                new LoginDialog(activity, new SpeedUpAllLoginCallback(activity)).show();
            } else {
                activity.operatorId = activity.app.operatorId;
                activity.showProgress();
                new Handler().postDelayed(new SpeedUpAllRunnable(activity), 0L);
            }
        }
    }

    //未落单菜品单品挂起/取消挂起，套菜明细及主菜同步处理
    static void toggleSuspendOne(OrderDetailActivity activity) {
        // Hangs or releases an unsent row and keeps set meals in step. siblingCount counts the
        // detail rows of the same set, this one included, and is used only when a detail row is
        // hung.
        int siblingCount = 1;
        activity.dismissPopup();
        if (activity.orderItems.size() != 0) {
            int pos = activity.adapter.getSelectedPosition();
            if (pos < activity.orderItems.size()) {
                String hung = OrderDatabase.getSysParm("hungalias", "");
                String hungAlias = hung.length() == 0 ? "挂起" : hung;
                Order order = activity.orderItems.get(pos);
                if (order.changed) {
                    activity.showToast("已落单的菜品不能" + hungAlias + "！");
                } else {
                    // Releasing sets the row to "N" with the unsent label. A "P" parent also
                    // releases its detail rows up to the first non-"Y" row.
                    if (order.getStatus().equals("Y")) {
                        order.setStatus("N");
                        order.setSource("未落单");
                        if (order.getOrderNo().equalsIgnoreCase("P")) {
                            for (int k = pos + 1; k < activity.orderItems.size(); k++) {
                                Order child = activity.orderItems.get(k);
                                if (!child.getOrderNo().equalsIgnoreCase("Y")) {
                                    break;
                                }
                                child.setStatus("N");
                                child.setSource("未落单");
                            }
                        } else if (order.getOrderNo().equalsIgnoreCase("Y")) {
                            // For a detail row, the search walks back to the nearest "P" parent.
                            // It stops with no parent once it has passed index 0.
                            boolean releaseParent = false;
                            // The backward walk passes other detail rows and stops at the nearest
                            // "P". The row's own status was set to "N" above, so releaseParent
                            // turns true at the first other detail row met on either side. The
                            // parent is therefore released whenever the set has another detail
                            // row.
                            int k = pos - 1;
                            Order parent;
                            while (true) {
                                if (k < 0) {
                                    parent = null;
                                    break;
                                }
                                parent = activity.orderItems.get(k);
                                if (parent.getOrderNo().equalsIgnoreCase("Y")) {
                                    if (!order.getStatus().equalsIgnoreCase("Y")) {
                                        releaseParent = true;
                                    }
                                } else if (parent.getOrderNo().equalsIgnoreCase("P")) {
                                    break;
                                }
                                k--;
                            }
                            if (!releaseParent) {
                                for (int n = pos + 1; n < activity.orderItems.size()
                                        && activity.orderItems.get(n).getOrderNo().equalsIgnoreCase("Y"); n++) {
                                    if (!order.getStatus().equalsIgnoreCase("Y")) {
                                        releaseParent = true;
                                    }
                                }
                            }
                            if (releaseParent) {
                                parent.setStatus("N");
                                parent.setSource("未落单");
                            }
                        }
                    } else {
                        // Hanging sets the row to "Y" with the hung label, and a "P" parent hangs
                        // its detail rows as well.
                        order.setStatus("Y");
                        order.setSource("未落单(挂)");
                        if (order.getOrderNo().equalsIgnoreCase("P")) {
                            for (int k = pos + 1; k < activity.orderItems.size(); k++) {
                                Order child = activity.orderItems.get(k);
                                if (!child.getOrderNo().equalsIgnoreCase("Y")) {
                                    break;
                                }
                                child.setStatus("Y");
                                child.setSource("未落单(挂)");
                            }
                        } else if (order.getOrderNo().equalsIgnoreCase("Y")) {
                            // For a detail row, hungCount and siblingCount start at 1 for this
                            // row. They count the other detail rows back to the parent and forward
                            // to the first non-detail row, and the parent is hung only when all of
                            // them are hung. Example: a set with three detail rows, two already
                            // hung, reaches 3 of 3 when the third is hung.
                            int k = pos - 1;
                            int hungCount = 1;
                            Order parent;
                            while (true) {
                                if (k < 0) {
                                    parent = null;
                                    break;
                                }
                                parent = activity.orderItems.get(k);
                                if (parent.getOrderNo().equalsIgnoreCase("Y")) {
                                    siblingCount++;
                                    if (parent.getStatus().equalsIgnoreCase("Y")) {
                                        hungCount++;
                                    }
                                } else if (parent.getOrderNo().equals("P")) {
                                    break;
                                }
                                k--;
                            }
                            for (int n = pos + 1; n < activity.orderItems.size(); n++) {
                                Order sibling = activity.orderItems.get(n);
                                if (!sibling.getOrderNo().equalsIgnoreCase("Y")) {
                                    break;
                                }
                                siblingCount++;
                                if (sibling.getStatus().equalsIgnoreCase("Y")) {
                                    hungCount++;
                                }
                            }
                            if (hungCount == siblingCount) {
                                parent.setStatus("Y");
                                parent.setSource("未落单(挂)");
                            }
                        }
                    }
                    // Only the view is refreshed; the status changes are not written to the local
                    // database here.
                    activity.refreshTable();
                }
            }
        }
    }

    //整单折扣前检查
    static void confirmDiscount(OrderDetailActivity activity) {
        // A discount needs an initialised server and a non-empty list. If any row is still unsent,
        // the user is warned that only committed rows are discounted and can go on through
        // DiscountContinueClickListener. With all rows committed, the login opens directly.
        activity.dismissPopup();
        if (activity.checkSystemInit(true) && activity.orderItems.size() != 0) {
            boolean allCommitted = true;
            Iterator<Order> iterator = activity.orderItems.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().changed) {
                    allCommitted = false;
                    break;
                }
            }
            if (!allCommitted) {
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getResources().getString(R.string.order_sys_tip_tilte))
                        .setMessage("存在未落单的菜品，\n折扣仅对落单的菜品有效！")
                        .setNegativeButton(activity.getResources().getString(R.string.btn_text_cancel), null)
                        .setPositiveButton(activity.getResources().getString(R.string.btn_text_ok),
                                new DiscountContinueClickListener(activity))
                        .create().show();
                return;
            }
            activity.showDiscountLogin();
        }
    }

    //活动初始化函数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Wires the buttons and creates the empty lists but loads no rows itself; onPostCreate
        // schedules DemoModeCheckRunnable.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderdetail_list_activity);

        //获取应用程序状态对象
        app=(ExtApplication)getApplicationContext();

        // The amount flag is read once, so a later change to the parameter takes effect only when
        // the activity is created again.
        showTotalAmount=OrderDatabase.
                getSysParm("isShowOrderedTotalAmt","Y").equalsIgnoreCase("Y");

        // Both lists exist before the adapter is created, since the adapter is given orderItems
        // and methodList is filled by the editors.
        orderItems=new ArrayList<>();
        orderItems.clear();
        methodList = new ArrayList<>();
        methodList.clear();

        Button b = (Button) findViewById(R.id.btn_orderlist_ToBack);//返回按钮
        b.setOnClickListener(new BackToMainClickListener(this));

        b = (Button) findViewById(R.id.btn_orderlist_qnty);//修改数量
        b.setOnClickListener(new EditQuantityClickListener(this));

        b = (Button) findViewById(R.id.btn_orderlist_makememo);//做法
        b.setOnClickListener(new EditPracticesClickListener(this));

        commitButton = (Button) findViewById(R.id.btn_orderlist_commit);//落单
        commitButton.setOnClickListener(new PlaceOrderClickListener(this));

        // The suspend button takes the hungalias text when that parameter is set.
        String hung=OrderDatabase.getSysParm("hungalias","");
        b = (Button) findViewById(R.id.btn_orderlist_suspend);//挂起
        if (hung.length()>0) b.setText(hung);
        b.setOnClickListener(new SuspendOrderClickListener(this));

        refreshButton = (Button) findViewById(R.id.btn_orderlist_refresh);//刷新
        refreshButton.setOnClickListener(new RefreshOrdersClickListener(this));

        b = (Button) findViewById(R.id.btn_orderlist_orderserving);//出品
        b.setOnClickListener(new ServeDishClickListener(this));

        b = (Button) findViewById(R.id.btn_orderlist_more);//更多
        b.setOnClickListener(new ShowMoreClickListener(this));

        infoTextView=(TextView) findViewById(R.id.orderlistTextViewOrdersInfo);
        infoTextView.setText("");

        /*创建菜品列表*/
        orderListView = (ListView) findViewById(R.id.listViewOrder);
        // OrderDetailRefreshListener is attached as the adapter's listener before the list view
        // gets the adapter.
        adapter = new OrderDishAdapter(this, orderItems);
        adapter.listener = new OrderDetailRefreshListener(this);
        orderListView.setAdapter(adapter);
        Log.v("当前桌台",app.tableNo);
    }

    /*初始化数据源信息*/
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // DemoModeCheckRunnable is posted to run 320 ms later on a Handler for this thread.
        super.onPostCreate(savedInstanceState);

        Log.d("debug", "onPostCreate");
        new Handler().postDelayed(new DemoModeCheckRunnable(this),320);
    }
}
