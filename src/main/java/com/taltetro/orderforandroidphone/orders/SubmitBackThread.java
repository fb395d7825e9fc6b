/*
 * A background worker that sends a dish-back request over JniSocketClient and reports through the
 * dialog's showMessage, showError and onBackSuccess. It opens the connection, sends request code
 * "07" with tab-separated fields, closes the connection and parses the tab-separated reply with
 * splitTabFields. The progress dialog from OkClickListener is dismissed and cleared on every path,
 * exceptions included, by the finally block.
 */
package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketBuffer;
import com.taltetro.orderforandroidphone.common.JniSocketClient;

import org.apache.http.util.EncodingUtils;

final class SubmitBackThread extends Thread
{
	final DishBackDialog dialog;
	private final float   quantity;
	private final String  reason;
	private final String  operatorId;
	private final String  password;
	
	SubmitBackThread(DishBackDialog dialog, float quantity,
						String reason, String operatorId, String password)
	{
		super();
		this.dialog = dialog;
		this.quantity = quantity;
		this.reason = reason;
		this.operatorId = operatorId;
		this.password = password;
	}

    @Override
	public final void run()
    {
        JniSocketClient client = new JniSocketClient(dialog.getContext());
        try {
            if (!client.Open()) {
                if (dialog.progressDialog != null) {
                	if (dialog.progressDialog.isShowing())
                        dialog.progressDialog.dismiss();
                    dialog.progressDialog = null;
                }
                dialog.showMessage("连接服务失败!");
                return;
            }
            
            // The fields go in this order: the app's table number, the dish's order id, the dish's
            // table number, subtotal and returned quantity with two decimals, then reason,
            // operator id and password, all separated by tabs.
            JniSocketBuffer sbuf = client.SockComm(
            		2,
            		"07",
            		String.format(
            				"%s\t%d\t%s\t%.2f\t%.2f\t%s\t%s\t%s",
            				dialog.app.tableNo,
            				dialog.dish.getOrderId(),
            				dialog.dish.getTableNo(),
            				dialog.dish.getSubtotal(),
            				quantity,
            				reason, operatorId, password),
            		3);
            // An empty reply is reported as a failed request.
            if (sbuf.dataLength <= 0) {
            	client.Close();
                if (dialog.progressDialog != null) {
                	if (dialog.progressDialog.isShowing())
                        dialog.progressDialog.dismiss();
                    dialog.progressDialog = null;
                }
                dialog.showMessage("退菜请求失败!");
                return;
            }
            else {
            	client.Close();

            	if (dialog.progressDialog != null) {
                	if (dialog.progressDialog.isShowing())
                        dialog.progressDialog.dismiss();
                    dialog.progressDialog = null;
                }
                

                // The reply holds the code, a status and a message. "07\tY\t" counts as success
                // because splitTabFields keeps the trailing empty field, and "07\tN\tsome text"
                // shows the text.
                String result = EncodingUtils.getString(sbuf.dataArray, "UTF-8");
                String[] cols = ImageUtils.splitTabFields(result);
                // Fewer than three fields, or a code other than "07", means the reply does not
                // answer this request.
                if (cols.length < 3 || !cols[0].equalsIgnoreCase("07")) {
                    dialog.showMessage("退菜请求返回数据(格式)错误!");
                    return;
                }
                if (cols[1].equalsIgnoreCase("Y")) {
                    dialog.onBackSuccess();
                } else {
                    dialog.showMessage(cols[2]);
                }
            }
        } catch (Exception e) {
            dialog.showError("程序异常", e.toString());
        } finally {
        	// Closes the connection only if an earlier path left it open, e.g. after an exception
        	// between open and close.
        	if (client.isConnected())
        		client.Close();
        	
            if (dialog.progressDialog != null) {
            	if (dialog.progressDialog.isShowing())
                    dialog.progressDialog.dismiss();
                dialog.progressDialog = null;
            }
        }
    }

}
