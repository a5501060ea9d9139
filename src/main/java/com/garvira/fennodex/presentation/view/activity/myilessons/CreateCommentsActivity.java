/*
 * Lets the user review the record whose id comes from the intent, with a star rating, text, three
 * numbered check boxes and up to five attached pictures. Each picture slot pairs a thumbnail with
 * a delete icon. The icon's tag holds the local file path, and its visibility marks the slot as
 * filled. Tapping an empty thumbnail records the slot in selectIndex and asks for a photo,
 * onResult fills that slot, and the icon clears it. On submit, attached files are uploaded first
 * and SubmitReviewTask runs only once every upload reports complete; without pictures it runs at
 * once.
 */
package com.garvira.fennodex.presentation.view.activity.myilessons;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.lesson.actions.ShowPhotoListener;
import app.lesson.actions.ShowEvidenceListener;
import app.lesson.actions.ShowAvatarListener;
import app.lesson.actions.ShowImageListener;
import app.lesson.actions.ShowPreviewListener;
import app.lesson.actions.CommentsLoadTask;
import app.lesson.actions.SubmitReviewTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateCommentsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Id of the record being reviewed. onCreate takes it from the "id" intent extra, and it is
     * null if that extra is absent.
     */
    public String recordId = "";

    /**
     * These are the delete icons, not the thumbnails. A non-null tag is the local path of the
     * attached picture, and submit and onImageSlotClicked test the tag to tell whether a slot is
     * filled.
     */
    public ImageView imageView1;
    public ImageView imageView2;
    public ImageView imageView3;
    public ImageView imageView4;
    public ImageView imageView5;


    /**
     * Slot last tapped, numbered 1 to 5 as onImageSlotClicked stores it. onResult places incoming
     * pictures by this value, so the initial 0 places nothing.
     */
    public int selectIndex = 0;
    /**
     * Passed unchanged to SubmitReviewTask, and nothing shown here changes it.
     */
    public boolean isSubmit = true;

    public EditText inputText;
    public TextView textCounter;
    /**
     * Filled on submit, first with local paths in slot order and then, after the uploads, with the
     * returned uris. Both lists are public fields of the activity that is handed to
     * SubmitReviewTask.
     */
    public List<String> selectedImgString = new ArrayList<>();
    /**
     * Holds the codes "1", "2" and "3" for whichever of checkBox0, checkBox1 and checkBox2 are
     * checked at submit time.
     */
    public List<String> selectedStringList = new ArrayList<>();
    public CheckBox checkBox0, checkBox1, checkBox2;

    /**
     * Shows the text length against a 500 character limit. Android calls onTextChanged before
     * afterTextChanged for each edit, so temp already holds the new text when the counter is
     * updated.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        public CharSequence temp;

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                                  final int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                      final int after) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            final int selectionStart = inputText.getSelectionStart();
            final int selectionEnd = inputText.getSelectionEnd();

            // Up to 500 characters the counter stays grey, and from 501 it turns red. For example,
            // 480 shows "480/500" in grey and 520 shows "520/500" in red. The text itself is not
            // cut here.
            if (temp.length() < 501) {
                textCounter.setText(temp.length() + "/500");
                textCounter.setTextColor(getResources().getColor(R.color.text_color_huise));
            } else {
                textCounter.setText(temp.length() + "/500");
                textCounter.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };

    /**
     * Builds the complaint lines and sender pictures from a JSON object. Each "1", "2" or "3" in
     * senderReasonTypeValues adds "ridName" plus the matching string, and other values add
     * nothing. For example, ["1","3"] with name N gives a blank line, then N plus the attitude
     * text, then N plus the network text. A missing key makes the JSON call throw, and the catch
     * ends the method, so nothing after that point is shown.
     */
    public static void showSenderDetails(CreateCommentsActivity createCommentsActivity, JSONObject json) {
        try {
            JSONArray senderReasonTypeValuesArray = json.getJSONArray("senderReasonTypeValues");

            String complaint = "";
            String senderName = json.getString("ridName");
            for (int i = 0; i < senderReasonTypeValuesArray.length(); i++) {
                if (senderReasonTypeValuesArray.getString(i).equals("1")) {
                    complaint += "\n" + senderName + " " + createCommentsActivity.getString(R.string.Attitudeisverypoor) + "\n";
                } else if (senderReasonTypeValuesArray.getString(i).equals("2")) {
                    complaint += senderName + " " + createCommentsActivity.getString(R.string.hadbadlanguageskills) + "\n";
                } else if (senderReasonTypeValuesArray.getString(i).equals("3")) {
                    complaint += senderName + " " + createCommentsActivity.getString(R.string.Thequalityofthenetworkispoor) + "\n";
                }
            }
            // An empty result, from an empty array or from only unknown codes, hides the
            // complaints view.
            if (StringUtils.isNotEmpty(complaint)) {
                createCommentsActivity.findViewById(R.id.text_complaints).setVisibility(View.VISIBLE);
                ((TextView) createCommentsActivity.findViewById(R.id.text_complaints)).setText(complaint);
            } else {
                createCommentsActivity.findViewById(R.id.text_complaints).setVisibility(View.GONE);
            }

            // Only the first five entries get a slot. Any further entries still make the container
            // visible but are not shown. With an empty array the container's visibility is left as
            // it was.
            JSONArray evidenceArray = json.getJSONArray("senderImgs");
            for (int i = 0; i < evidenceArray.length(); i++) {
                String evidenceString = evidenceArray.getString(i);
                createCommentsActivity.findViewById(R.id.create_comms_image_view).setVisibility(View.VISIBLE);
                String imageURL = MediaFiles.toImageUrl(evidenceString);
                // Each slot is loaded through Glide and gets its own listener type, built from the
                // activity and the converted URL.
                if (i == 0) {
                    createCommentsActivity.findViewById(R.id.image_icon1).setVisibility(View.VISIBLE);
                    Glide.with(createCommentsActivity).load(imageURL).into((ImageView) createCommentsActivity.findViewById(R.id.image_icon1));
                    createCommentsActivity.findViewById(R.id.image_icon1).setOnClickListener(new ShowPhotoListener(createCommentsActivity, imageURL));
                } else if (i == 1) {
                    createCommentsActivity.findViewById(R.id.image_icon2).setVisibility(View.VISIBLE);
                    Glide.with(createCommentsActivity).load(imageURL).into((ImageView) createCommentsActivity.findViewById(R.id.image_icon2));
                    createCommentsActivity.findViewById(R.id.image_icon2).setOnClickListener(new ShowEvidenceListener(createCommentsActivity, imageURL));
                } else if (i == 2) {
                    createCommentsActivity.findViewById(R.id.image_icon3).setVisibility(View.VISIBLE);
                    Glide.with(createCommentsActivity).load(imageURL).into((ImageView) createCommentsActivity.findViewById(R.id.image_icon3));
                    createCommentsActivity.findViewById(R.id.image_icon3).setOnClickListener(new ShowAvatarListener(createCommentsActivity, imageURL));
                } else if (i == 3) {
                    createCommentsActivity.findViewById(R.id.image_icon4).setVisibility(View.VISIBLE);
                    Glide.with(createCommentsActivity).load(imageURL).into((ImageView) createCommentsActivity.findViewById(R.id.image_icon4));
                    createCommentsActivity.findViewById(R.id.image_icon4).setOnClickListener(new ShowImageListener(createCommentsActivity, imageURL));
                } else if (i == 4) {
                    createCommentsActivity.findViewById(R.id.image_icon5).setVisibility(View.VISIBLE);
                    Glide.with(createCommentsActivity).load(imageURL).into((ImageView) createCommentsActivity.findViewById(R.id.image_icon5));
                    createCommentsActivity.findViewById(R.id.image_icon5).setOnClickListener(new ShowPreviewListener(createCommentsActivity, imageURL));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a 0-based index from 0 to 4, as onClick passes it. It puts the placeholder back on the
     * thumbnail, hides the delete icon and clears its tag. Submit then skips the slot, and the
     * next tap on the thumbnail asks for a new picture. Other values do nothing.
     */
    public void resetImageSlot(int index) {
        if (index == 0) {
            ((ImageView) findViewById(R.id.complat_one)).setImageResource(R.drawable.add_hones);
            imageView1.setVisibility(View.GONE);
            imageView1.setTag(null);
        } else if (index == 1) {
            imageView2.setVisibility(View.GONE);
            imageView2.setTag(null);
            ((ImageView) findViewById(R.id.complat_two)).setImageResource(R.drawable.add_hones);
        } else if (index == 2) {
            imageView3.setTag(null);
            imageView3.setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.complat_three)).setImageResource(R.drawable.add_hones);
        } else if (index == 3) {
            imageView4.setTag(null);
            imageView4.setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.complat_four)).setImageResource(R.drawable.add_hones);
        } else if (index == 4) {
            imageView5.setTag(null);
            imageView5.setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.complat_five)).setImageResource(R.drawable.add_hones);
        }
    }

    /**
     * Takes a 1-based index from 1 to 5 and stores it in selectIndex. A filled slot opens a
     * preview of its picture, and an empty one calls openPhotoPicker with the same arguments for
     * every slot. Values outside 1 to 5 only change selectIndex.
     */
    public void onImageSlotClicked(int index) {
        selectIndex = index;
        if (index == 1) {
            if (imageView1.getTag() != null) {
                openImagePreview(R.id.img_delete_1);
            } else {
                openPhotoPicker(true, 1);
            }
        } else if (index == 2) {
            if (imageView2.getTag() != null) {
                openImagePreview(R.id.img_delete_2);
            } else {
                openPhotoPicker(true, 1);
            }
        } else if (index == 3) {
            if (imageView3.getTag() != null) {
                openImagePreview(R.id.img_delete_3);
            } else {
                openPhotoPicker(true, 1);
            }
        } else if (index == 4) {
            if (imageView4.getTag() != null) {
                openImagePreview(R.id.img_delete_4);
            } else {
                openPhotoPicker(true, 1);
            }
        } else if (index == 5) {
            if (imageView5.getTag() != null) {
                openImagePreview(R.id.img_delete_5);
            } else {
                openPhotoPicker(true, 1);
            }
        }
    }

    /**
     * The argument is a view id, not a slot number, and the preview shows the path stored in that
     * view's tag. Callers pass it only after checking that the tag is non-null.
     */
    public void openImagePreview(int index) {
        Intent intent = new Intent(this, ImageActivity.class);
        intent.putExtra("key", "1");
        intent.putExtra("image_src", findViewById(index).getTag().toString());
        startActivity(intent);
    }

    @Override
    public void onResult(String key, Map values) {
        if ("picture".equals(key)) {
            ArrayList<String> picturePathArray = (ArrayList<String>) values.get("files");
            for (String picturePath : picturePathArray) {
                File picJavaFile = new File(picturePath);
                if (picJavaFile.exists()) {
                    if (selectIndex == 1) {
                        imageView1.setVisibility(View.VISIBLE);
                        imageView1.setTag(picturePath);

                        Glide.with(this).load(picJavaFile).into((ImageView) findViewById(R.id.complat_one));
                    } else if (selectIndex == 2) {
                        imageView2.setVisibility(View.VISIBLE);
                        imageView2.setTag(picturePath);

                        Glide.with(this).load(picJavaFile).into((ImageView) findViewById(R.id.complat_two));
                    } else if (selectIndex == 3) {
                        imageView3.setVisibility(View.VISIBLE);
                        imageView3.setTag(picturePath);
                        Glide.with(this).load(picJavaFile).into((ImageView) findViewById(R.id.complat_three));
                    } else if (selectIndex == 4) {
                        imageView4.setVisibility(View.VISIBLE);
                        imageView4.setTag(picturePath);
                        Glide.with(this).load(picJavaFile).into((ImageView) findViewById(R.id.complat_four));
                    } else if (selectIndex == 5) {
                        imageView5.setVisibility(View.VISIBLE);
                        imageView5.setTag(picturePath);
                        Glide.with(this).load(picJavaFile).into((ImageView) findViewById(R.id.complat_five));
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_delete_1:
                resetImageSlot(0);
                break;
            case R.id.img_delete_2:
                resetImageSlot(1);
                break;
            case R.id.img_delete_3:
                resetImageSlot(2);
                break;
            case R.id.img_delete_4:
                resetImageSlot(3);
                break;
            case R.id.img_delete_5:
                resetImageSlot(4);
                break;
            case R.id.complat_one:
                onImageSlotClicked(1);
                break;
            case R.id.complat_two:
                onImageSlotClicked(2);
                break;
            case R.id.complat_three:
                onImageSlotClicked(3);
                break;
            case R.id.complat_four:
                onImageSlotClicked(4);
                break;
            case R.id.complat_five:
                onImageSlotClicked(5);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_comments);

        recordId = getIntent().getStringExtra("id");

        inputText = (EditText) findViewById(R.id.input_text);

        textCounter = (TextView) findViewById(R.id.aractersupto1000characterss);

        new CommentsLoadTask(this).execute();
        // This listener runs only on a click after onCreate returns. By then the check boxes and
        // delete icons it reads, which are assigned further down, are set.
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read once at click time and captured, so the upload callbacks submit the text as
                // it was when submit was pressed.
                final String content = inputText.getText().toString();//评论内容
                // Both lists are cleared first so that a second press does not append to the
                // values from the previous press.
                selectedStringList.clear();
                selectedImgString.clear();
                if (checkBox0.isChecked()) {
                    selectedStringList.add("1");
                }
                if (checkBox1.isChecked()) {
                    selectedStringList.add("2");
                }
                if (checkBox2.isChecked()) {
                    selectedStringList.add("3");
                }
                if (imageView1.getTag() != null) {
                    selectedImgString.add(imageView1.getTag().toString());
                }
                if (imageView2.getTag() != null) {
                    selectedImgString.add(imageView2.getTag().toString());
                }
                if (imageView3.getTag() != null) {
                    selectedImgString.add(imageView3.getTag().toString());
                }
                if (imageView4.getTag() != null) {
                    selectedImgString.add(imageView4.getTag().toString());
                }
                if (imageView5.getTag() != null) {
                    selectedImgString.add(imageView5.getTag().toString());
                }
                // The float rating is sent as text, so 3.5f becomes "3.5" and 4f becomes "4.0".
                final float rating = ((RatingBar) findViewById(R.id.ratingbar_Indicators)).getRating();
                if (selectedImgString.size() > 0) {
                    CreateCommentsActivity.this.showProgressDialog(CreateCommentsActivity.this.getString(R.string.Aretryingtouploadthevideo));
                    // Collects the uris from completed uploads. They are added in the order the
                    // callbacks arrive, which need not match slot order.
                    final List uploadedUris = new ArrayList();
                    for (int i = 0; i < selectedImgString.size(); i++) {
                        // Starts one upload per attached file. All of them share uploadedUris and
                        // the single progress dialog.
                        MediaFiles.uploadGallery(selectedImgString.get(i), new RequestParams() {
                            @Override
                            public void reset() {
                                // Callbacks with any other status close the dialog. If an upload
                                // never reports "complete", the count stays short and nothing is
                                // submitted.
                                if (((String) params.get("status")).equals("complete")) {
                                    String uri = (String) this.params.get("uri");
                                    uploadedUris.add(uri);
                                    // once every image is uploaded, replace the local paths with the uploaded uris
                                    if (selectedImgString.size() == uploadedUris.size()) {
                                        CreateCommentsActivity.this.dismissProgressDialog();
                                        selectedImgString.clear();
                                        // The list now holds uris in place of file paths at the
                                        // same size, so three paths become three uris.
                                        for (int j = 0; j < uploadedUris.size(); j++) {
                                            selectedImgString.add((String) uploadedUris.get(j));
                                        }
                                        // Runs once, from whichever callback brings the count
                                        // level with the number of files.
                                        new SubmitReviewTask(CreateCommentsActivity.this, isSubmit, rating + "", content).execute();
                                    }
                                } else {
                                    CreateCommentsActivity.this.dismissProgressDialog();
                                }
                            }
                        });
                    }

                } else {
                    // With no pictures the review is submitted at once, without a progress dialog.
                    new SubmitReviewTask(CreateCommentsActivity.this, isSubmit, rating + "", content).execute();
                }
            }
        });

        // These ids are the delete icons, and a click on one goes through onClick to reset its
        // slot.
        imageView1 = (ImageView) findViewById(R.id.img_delete_1);
        imageView2 = (ImageView) findViewById(R.id.img_delete_2);
        imageView3 = (ImageView) findViewById(R.id.img_delete_3);
        imageView4 = (ImageView) findViewById(R.id.img_delete_4);
        imageView5 = (ImageView) findViewById(R.id.img_delete_5);
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        imageView5.setOnClickListener(this);

        checkBox0 = (CheckBox) findViewById(R.id.chekbox_0);
        checkBox1 = (CheckBox) findViewById(R.id.chekbox_1);
        checkBox2 = (CheckBox) findViewById(R.id.chekbox_2);
        // The thumbnails route through onClick to onImageSlotClicked.
        findViewById(R.id.complat_one).setOnClickListener(this);
        findViewById(R.id.complat_two).setOnClickListener(this);
        findViewById(R.id.complat_three).setOnClickListener(this);
        findViewById(R.id.complat_four).setOnClickListener(this);
        findViewById(R.id.complat_five).setOnClickListener(this);
    }

}
