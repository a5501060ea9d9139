/*
 * Exposes twelve views of a form as final fields, including a FlowLayout of tags, a video layout
 * with cover and delete images, and two text inputs. It also holds a SendTeachingVideoPresenter
 * view model slot, which the subclass's setViewModel fills. The constructor stores each positional
 * argument under a role name.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.MyEditText;

import org.apmem.tools.layouts.FlowLayout;

import app.contact.presenters.SendTeachingVideoPresenter;

public abstract class TagFlowBinding extends ViewDataBinding {

    public SendTeachingVideoPresenter mViewModel;
    public final LinearLayout addVideoLayout;
    public final FlowLayout tagLayout;
    public final TextView textView1;
    public final ImageView deleteVideoButton;
    public final ImageView videoCoverImage;
    public final RelativeLayout videoLayout;
    public final TextView languageText;
    public final MyEditText contentInput;
    public final LinearLayout linearLayout2;
    public final View view;
    public final EditText subjectInput;
    public final TextView hintText;

    /**
     * Arguments bind by position: linearLayout1 becomes addVideoLayout, imageView1
     * deleteVideoButton and imageView2 videoCoverImage. Swapping the two ImageView arguments would
     * swap those roles without a compile error.
     */
    public TagFlowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linearLayout1
        , FlowLayout flowLayout
        , TextView textView1
        , ImageView imageView1
        , ImageView imageView2
        , RelativeLayout relativeLayout
        , TextView textView2
        , MyEditText myEditText
        , LinearLayout linearLayout2
        , View view
        , EditText editText
        , TextView textView3
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addVideoLayout = linearLayout1;
        this.tagLayout = flowLayout;
        this.textView1 = textView1;
        this.deleteVideoButton = imageView1;
        this.videoCoverImage = imageView2;
        this.videoLayout = relativeLayout;
        this.languageText = textView2;
        this.contentInput = myEditText;
        this.linearLayout2 = linearLayout2;
        this.view = view;
        // subjectInput is a plain EditText, while contentInput holds the MyEditText argument.
        this.subjectInput = editText;
        this.hintText = textView3;
    }

    public abstract void setViewModel(SendTeachingVideoPresenter viewModel);
}
