/*
 * Fills a read-only screen for one wallet transaction, which the caller passes as a JSON string in
 * the "json" extra. It first shows the id, the amount, the balance after the transaction (the sum
 * of "afterAmount" and "afterFreeze") and the time. It then compares the "type" field against a
 * fixed chain of codes to choose the label. Some types also reveal extra rows, override the amount
 * shown, or read a nested JSON object stored as a string in "description". A course-award record
 * starts CourseNameSubscriber and links to KCDetileActivity. onResume and onPause report the page
 * to Umeng analytics under the activity's name.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.KCDetileActivity;
import com.umeng.analytics.MobclickAgent;

import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.pay.flow.CourseNameSubscriber;
import app.fennodex.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactiondetailsActivity extends BaseActivity {

    /**
     * The parsed record, set once in onCreate and read by the type branches below.
     */
    public JSONObject transactionJson;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactiondetails);
        setTitle(R.string.details);
        // A JSONException anywhere in this block, from a missing key or a "description" that is
        // not a JSON object, stops filling at that point. Views set before it keep their values,
        // and the type label is not written.
        try {
            // The caller must put the whole record as a JSON object string under the "json" extra.
            transactionJson = new JSONObject(getIntent().getStringExtra("json"));
            AppLog.logError("__jsonObject_________", transactionJson.toString() + "______");
            ((TextView) findViewById(R.id.trading_id)).setText(transactionJson.getString("id"));
            ((TextView) findViewById(R.id.amount)).setText(StringUtils.formatAmount(transactionJson.getString("amount")));
            // Both fields must be whole-number strings for Integer.parseInt. For example, "1200"
            // and "300" give "1500", which is then formatted like the other amounts.
            String total = "" + (Integer.parseInt(transactionJson.getString("afterAmount")) + Integer.parseInt(transactionJson.getString("afterFreeze")));
            ((TextView) findViewById(R.id.afterAmount)).setText(StringUtils.formatAmount(total));
            ((TextView) findViewById(R.id.transation_time)).setText(StringUtils.formatTime(transactionJson.getString("createTime")));
            // Holds the label for the type row and is written once after the chain. An unmatched
            // type code leaves it empty, so that row shows no text.
            String returnJson = "";
            // Each comparison is an exact, case-sensitive match. A code not listed keeps only the
            // common fields filled above.
            String typeS = transactionJson.getString("type");
            if (typeS.equals("recharge")) {
                returnJson = getString(R.string.Platformtopup);
            }

            else if (typeS.equals("wx_recharge")) {
                returnJson = getString(R.string.WeChattopup);
            }
            else if (typeS.equals("ali_recharge")) {
                returnJson = getString(R.string.Paytreasuretoprepaidphone);
            }
            else if (typeS.equals("pp_recharge")) {
                returnJson = getString(R.string.ThePayPalprepaidphone);
            }
            else if (typeS.equals("wx_withdraw_cach_freeze")) {
                // In a withdrawal freeze, the terAmount row is hidden and the note row is shown.
                // The note text is set only when the nested description type matches this
                // channel's code, "3" here.
                returnJson = getString(R.string.WeChatwithdrawalfreeze);
                findViewById(R.id.terAmount).setVisibility(View.GONE);
                findViewById(R.id.note_layout).setVisibility(View.VISIBLE);
                // "description" is itself a JSON object encoded as a string, so it is parsed a
                // second time.
                JSONObject jsonObject = new JSONObject(transactionJson.getString("description"));
                String type = jsonObject.getString("type");
                if (type.equals("3")) {
                    ((TextView) findViewById(R.id.transation_note)).setText(R.string.Paytreasuretowithdraw);
                }
                // Replaces the amount set earlier with its magnitude. A leading minus is removed,
                // so "-500" is shown as "500".
                String amount = transactionJson.getString("amount");
                if (amount.startsWith("-")) {
                    amount = amount.substring(1, amount.length());
                }
                ((TextView) findViewById(R.id.amount)).setText(StringUtils.formatAmount(amount));

            }
            else if (typeS.equals("ali_withdraw_cach_freeze")) {
                // Same layout as the WeChat freeze branch, but with nested type "1" and its own
                // label.
                returnJson = getString(R.string.Paytreasuretoshowfreeze);

                findViewById(R.id.note_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.terAmount).setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(transactionJson.getString("description"));
                String type = jsonObject.getString("type");
                if (type.equals("1")) {
                    ((TextView) findViewById(R.id.transation_note)).setText(R.string.Paytreasuretowithdraw);
                }
                String amount = transactionJson.getString("amount");
                if (amount.startsWith("-")) {
                    amount = amount.substring(1, amount.length());
                }
                ((TextView) findViewById(R.id.amount)).setText(StringUtils.formatAmount(amount));
            }
            else if (typeS.equals("pp_withdraw_cach_freeze")) {
                // Same layout again, for nested type "2" with the Paypalwithdrawal note.
                returnJson = getString(R.string.Paypalwithdrawalfreeze);
                findViewById(R.id.note_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.terAmount).setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(transactionJson.getString("description"));
                String type = jsonObject.getString("type");
                if (type.equals("2")) {
                    ((TextView) findViewById(R.id.transation_note)).setText(R.string.Paypalwithdrawal);
                }
                String amount = transactionJson.getString("amount");
                if (amount.startsWith("-")) {
                    amount = amount.substring(1, amount.length());
                }
                ((TextView) findViewById(R.id.amount)).setText(StringUtils.formatAmount(amount));
            }
            else if (typeS.equals("wx_withdraw_unfreeze")) {
                // The three unfreeze codes only set a label and keep the common fields.
                returnJson = getString(R.string.WeChatwithdrawalcancelthefreeze);
            }
            else if (typeS.equals("ali_withdraw_unfreeze")) {
                returnJson = getString(R.string.Paytreasuretowithdrawcancelthefreeze);
            }
            else if (typeS.equals("pp_withdraw_unfreeze")) {
                returnJson = getString(R.string.Paypalwithdrawalcancelthefreeze);
            }
            else if (typeS.equals("debit")) {
                returnJson = getString(R.string.Platformdeductions);
            }
            else if (typeS.equals("wx_withdraw_cach")) {
                // Withdrawal records show the "freeze" field in the amount row instead of
                // "amount".
                returnJson = getString(R.string.WeChatwithdrawal);
                ((TextView) findViewById(R.id.amount)).setText(StringUtils.formatAmount(transactionJson.getString("freeze")));
            }
            else if (typeS.equals("contest_win_recharge")) {
                returnJson = getString(R.string.ReadAloudcontestwinnerward);
            }
            else if (typeS.equals("ali_withdraw_cach")) {
                returnJson =getString(R.string.Paytreasuretowithdraw);
                ((TextView) findViewById(R.id.amount)).setText(StringUtils.formatAmount(transactionJson.getString("freeze")));
            }
            else if (typeS.equals("pp_withdraw_cach")) {
                returnJson = getString(R.string.Paypalwithdrawal);
                ((TextView) findViewById(R.id.amount)).setText(StringUtils.formatAmount(transactionJson.getString("freeze")));
            }
            else if (typeS.equals("material_adopt_recharge")) {
                returnJson = getString(R.string.Readingcontestfootagewasadopted);
            }
            else if (typeS.equals("appointment_freeze")) {
                returnJson = getString(R.string.Moneyfronzenfortutoringlessoninvitationsent);
            }
            else if (typeS.equals("appointment_back_unfreeze")) {
                returnJson = getString(R.string.Moneyunfrozenfortutoringlessoninvitationwithdrawn);
            }
            else if (typeS.equals("appointment_reject_unfreeze")) {
                returnJson = getString(R.string.Moneyunfrozenfortutoringlessoninvitationdeaccept);
            }
            else if (typeS.equals("appointment_source_cancess_unfreeze")) {
                // Several cancellation and finish codes below share the same few labels.
                returnJson = getString(R.string.Moneyunfrozenfortutoringlessoncancelled);
            }
            else if (typeS.equals("appointment_receiver_cancess_unfreeze")) {
                returnJson = getString(R.string.Moneyunfrozenfortutoringlessoncancelled);
            }
            else if (typeS.equals("appointment_auto_finish_unfreeze")) {
                returnJson = getString(R.string.Moneyunfrozenfortutoringlessoncancelled);
            }
            else if (typeS.equals("appointment_confirm_unfreeze")) {
                returnJson = getString(R.string.Moneyunfrozenfortutoringlessoncompletionconfirmed);
            }
            else if (typeS.equals("appointment_complain_default_accept_unfreeze")) {
                returnJson = getString(R.string.Moneyunfrozenfortutoringlessoncancelled);
            }
            else if (typeS.equals("appointment_complain_response_accept_unfreeze")) {
                returnJson = getString(R.string.Moneyunfrozenfortutoringlessonfinished);
            }
            else if (typeS.equals("appointment_arbitration_unfreeze")) {
                returnJson = getString(R.string.Moneyunfrozenfortutoringlessonfinished);
            }
            else if (typeS.equals("recruit_mmt_in_bonus")) {
                returnJson = getString(R.string.Reward);
                // Both bonus codes use the same Reward label and differ only in the fixed note
                // text.
                findViewById(R.id.note_layout).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.transation_note)).setText(R.string.fromearningfneofmynewusers);
            }
            else if (typeS.equals("recruit_mmt_out_bonus")) {
                returnJson = getString(R.string.Reward);
                findViewById(R.id.note_layout).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.transation_note)).setText(R.string.frompurchaseofneofmynewusers);
            }
            else if (typeS.equals("language_show_contest_win_recharge")) {
                returnJson = getString(R.string.ReadAloudcontestwinneraward);
            }
            else if (typeS.equals("course_creator_award")) {
                // Reveals the kechefsfsdfsdfdview and kechefsfsdfsdfd views, which are hidden for
                // every other type.
                returnJson = getString(R.string.Coursefeeincome);
                findViewById(R.id.kechefsfsdfsdfdview).setVisibility(View.VISIBLE);
                findViewById(R.id.kechefsfsdfsdfd).setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject(transactionJson.getString("description"));
                // Declared final so the click listener below can capture it.
                final String courseId = jsonObject.getString("courseId");
                // Gets this activity and the course id, and is started right away. The page does
                // not wait for it to finish.
                CourseNameSubscriber courseNameSubscriber = new CourseNameSubscriber(this, courseId);
                courseNameSubscriber.execute();
                findViewById(R.id.kechefsfsdfsdfd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens KCDetileActivity with the course id under the "id" extra.
                        startActivity(new Intent(TransactiondetailsActivity.this, KCDetileActivity.class)
                                .putExtra("id", courseId));
                    }
                });

            }
            else if (typeS.equals("mmt_out")) {
                returnJson = getString(R.string.Teachingspending);
                // Shows both the commission row and the actual-amount row.
                findViewById(R.id.ommision_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.Actualincomea_layout).setVisibility(View.VISIBLE);

                ((TextView) findViewById(R.id.alincomeamou)).setText(R.string.Theactualamountpaid);
                JSONObject jsonObject = new JSONObject(transactionJson.getString("description"));
                ((TextView) findViewById(R.id.afterAmount_commision)).setText(StringUtils.formatAmount(jsonObject.getString("commision")));
                // The amount row shows commission plus amount, and the actual row shows amount
                // alone. For example, commision "50" and amount "950" give 1000 and 950. Both must
                // be whole-number strings.
                String total1 = "" + (Integer.parseInt(jsonObject.getString("commision")) + Integer.parseInt(transactionJson.getString("amount")));
                ((TextView) findViewById(R.id.amount)).setText(StringUtils.formatAmount(total1));

                ((TextView) findViewById(R.id.Actualincomea_commision)).setText(StringUtils.formatAmount(transactionJson.getString("amount")));
            }
            else if (typeS.equals("mmt_in")) {
                returnJson = getString(R.string.Teachingincome);
                findViewById(R.id.ommision_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.Actualincomea_layout).setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject(transactionJson.getString("description"));
                ((TextView) findViewById(R.id.afterAmount_commision)).setText(StringUtils.formatAmount(jsonObject.getString("commision")));
                // Same sum as in mmt_out: commission plus the "amount" field fills the amount row.
                String total2 = "" + (Integer.parseInt(jsonObject.getString("commision")) + Integer.parseInt(transactionJson.getString("amount")));
                ((TextView) findViewById(R.id.amount)).setText(StringUtils.formatAmount(total2));
                ((TextView) findViewById(R.id.Actualincomea_commision)).setText(StringUtils.formatAmount(transactionJson.getString("amount")));
            }
            ((TextView) findViewById(R.id.type)).setText(returnJson);

        } catch (JSONException e) {
            // The error is only printed, so the screen stays partly filled.
            e.printStackTrace();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the page record first, then the session pause. onResume calls the matching methods
        // in the reverse order.
        MobclickAgent.onPageEnd("TransactiondetailsActivity");
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TransactiondetailsActivity");
        MobclickAgent.onResume(this);

    }

}
