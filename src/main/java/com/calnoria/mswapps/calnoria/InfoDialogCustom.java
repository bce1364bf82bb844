/*
 * Shows a title-less dialog that holds a fan-app disclaimer followed by a license agreement and a
 * privacy policy, all drawn in the bundled custom font. The constructor inflates the infos_dialog
 * layout, applies the typeface to its text views and sets the whole text as a single string
 * literal. The only click target is the exit layout, and its clicks are forwarded to
 * MainActivity.closeDialog, which decides how the dialog is dismissed.
 */
package com.calnoria.mswapps.calnoria;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InfoDialogCustom extends Dialog implements View.OnClickListener {
    /**
     * The context passed to the constructor, cast so clicks can be forwarded to the activity.
     */
    private MainActivity mainActivity;
    private Typeface typeFace;

    private TextView titleMenu;
    private TextView titleClose;
    private TextView infos;

    private LinearLayout layoutExit;

    public InfoDialogCustom(@NonNull Context context) {
        super(context);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.infos_dialog);

        // Throws ClassCastException if the dialog is created with any context other than
        // MainActivity.
        mainActivity = (MainActivity) context;
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/fortnite.otf");

        // findViewById only finds these views because setContentView has already inflated the
        // layout.
        titleMenu = findViewById(R.id.titleMenu);
        titleMenu.setTypeface(typeFace);

        titleClose = findViewById(R.id.titleClose);
        titleClose.setTypeface(typeFace);

        layoutExit = findViewById(R.id.layoutExit);
        layoutExit.setOnClickListener(this);

        infos = findViewById(R.id.infos);
        infos.setTypeface(typeFace);
        // The disclaimer, agreement and policy are one concatenated literal, so their wording,
        // section order and dashed separators can only be changed here.
        infos.setText("This is a fan-app of Fortnite. This is not an official Fortnite app.\n\n" +
                "-------------------------\n" +
                "-------------------------\n\n" +
                "End User License Agreement from Brightleaf Apps\n\n\n" +
                "Date of entry into force: 02 June 2018\n\n" +
                "This End User License Agreement defines a number of rules for downloading and using our applications to protect our applications. Please read carefully before using an application from Brightleaf Apps. By using the application you are agreeing to be bound by the terms and conditions of this Agreement. If you do not agree to the terms of this agreement, do not download or use the application.\n\n\n" +
                "I) LICENSE\n\n" +
                "Brightleaf Apps grants you a revocable, non-exclusive, non-transferable, limited license to download, and non-exclusive use of the application.\n\n\n" +
                "II) RESTRICTION\n\n" +
                "You agree not to:\n\n" +
                "-license, sell, rent, lease, assign, distribute, transmit, host, outsource, disclose or otherwise commercially exploit the application or make the application available to any third party.\n" +
                "-reverse engineer, disassemble, or otherwise attempt to derive the source code form of the Licensed Materials.\n\n\n" +
                "III) MODIFICATION TO APPLICATION\n\n" +
                "Brightleaf Apps reserves the right to modify, discontinues or discontinuous, but only temporarily, permantly, the Applications or any service to which it connects, with or without notice and without liability to you.\n\n\n" +
                "IV) CONTACT US\n\n" +
                "For any questions or complaints regarding our EULA, you can contact us at the following address:\n\n" +
                "contact@brightleaf.example\n\n\n" +
                "V) UPDATE:\n\n" +
                "Brightleaf Apps reserves the right, at any time, to modify this EULA. Therefore, we invite you to regularly consult our \"End User License Agreement\".\n\n" +
                "Last modification: June 2018.\n\n" +
                "-------------------------\n" +
                "-------------------------\n\n" +
                "Brightleaf Apps PRIVACY POLICY\n\n\n" +
                "Date of entry into force: 02 June 2018\n\n" +
                "We keep your personal data as long as necessary for the fulfillment of the purposes set out herein, in accordance with the legislation in force.\n\n\n" +
                "I) THE DATA WE COLLECT\n\n" +
                "The data you provide us:\n" +
                "-Your contact information (such as name / nickname and e-mail address) when you leave a review on the PlayStore or send us an email.\n\n" +
                "The data we automatically collect:\n" +
                "-The data on your account and the progress of your game.\n" +
                "-Data on your device, such as your device name, operating system, browser type, and language.\n" +
                "-General location data (Country).\n\n" +
                "Data we collect through our partners.\n" +
                "-Data that we receive when you link a third-party tool to the Service (such as Google)\n\n\n" +
                "II) WHY WE COLLECT YOUR DATA\n\n" +
                "To ensure the functionality of the Service, we process the necessary data to:\n" +
                "-Exploit the Service\n" +
                "-Provide and deliver the products and services you request\n" +
                "-Reply your comments and questions and provide assistance to players\n\n\n" +
                "III) HOW WE PROTECT YOUR DATA\n\n" +
                "Security guarantees.\n" +
                "To provide players with a secure and secure experience, we continually develop and implement administrative, technical, and physical measures to protect your data from unauthorized access, loss, misuse, or alteration.\n\n" +
                "Data retention.\n" +
                "We retain your data as long as your account is active or if it is necessary for the provision of the Services requested.\n\n\n" +
                "IV) CONTACT US\n\n" +
                "For any questions or complaints regarding our Privacy Policy, you can contact us at the following address:\n\n" +
                "contact@brightleaf.example\n\n\n" +
                "V) UPDATE:\n\n" +
                "Brightleaf Apps reserves the right, at any time, to modify this Privacy Policy. Therefore, we invite you to regularly consult our \"Privacy Policy\".\n\n" +
                "Last modification: June 2018.");
    }

    @Override
    public void onClick(View view) {
        // Only the exit layout registers this listener, so the id passed on is always
        // R.id.layoutExit.
        mainActivity.closeDialog(view.getId());
    }
}
