package com.melteto;

public final class R {
    public static final class array {
        public static final int strYaziBoyutDeger=0x7f080001;
        public static final int strYaziBoyutListe=0x7f080000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
    }
    public static final class drawable {
        public static final int bookmark=0x7f020000;
        public static final int delete=0x7f020001;
        public static final int email=0x7f020002;
        public static final int gradient_bg=0x7f020003;
        public static final int gradient_bg_hover=0x7f020004;
        public static final int header=0x7f020005;
        public static final int home=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int image_bg=0x7f020008;
        public static final int info=0x7f020009;
        public static final int list_selector=0x7f02000a;
        public static final int load=0x7f02000b;
        public static final int mark=0x7f02000c;
        public static final int mark2=0x7f02000d;
        public static final int share=0x7f02000e;
        public static final int sharebut=0x7f02000f;
        public static final int sure_icon=0x7f020010;
        public static final int sure_icon2=0x7f020011;
        public static final int sure_icon4=0x7f020012;
        public static final int sure_icon5=0x7f020013;
        public static final int yorum=0x7f020014;
    }
    public static final class id {
        public static final int _id=0x7f0b0004;
        public static final int _id2=0x7f0b0008;
        public static final int adi=0x7f0b000a;
        public static final int arkadas=0x7f0b0015;
        public static final int ayet=0x7f0b0005;
        public static final int ayrac=0x7f0b0006;
        public static final int ayraclar=0x7f0b0010;
        public static final int baslik=0x7f0b0000;
        public static final int basliktxt=0x7f0b0001;
        public static final int bilgi=0x7f0b0011;
        public static final int email=0x7f0b0012;
        public static final int hakkinda=0x7f0b0013;
        public static final int imageMark=0x7f0b000b;
        public static final int imgMark=0x7f0b0007;
        public static final int reklam=0x7f0b0002;
        public static final int sayi=0x7f0b0003;
        public static final int scroll_view=0x7f0b000c;
        public static final int sharebutton=0x7f0b000e;
        public static final int sonyer=0x7f0b000f;
        public static final int sradi=0x7f0b0009;
        public static final int txt=0x7f0b000d;
        public static final int uygulamalar=0x7f0b0014;
        public static final int yazi_buyult=0x7f0b0017;
        public static final int yazi_kucult=0x7f0b0018;
        public static final int yorum=0x7f0b0016;
    }
    public static final class layout {
        public static final int activity_acilis=0x7f030000;
        public static final int activity_ayet=0x7f030001;
        public static final int activity_ayrac=0x7f030002;
        public static final int activity_sure=0x7f030003;
        public static final int ayetlayout=0x7f030004;
        public static final int ayraclayout=0x7f030005;
        public static final int surelayout=0x7f030006;
        public static final int tefsir=0x7f030007;
    }
    public static final class menu {
        public static final int activity_ayet=0x7f0a0000;
        public static final int activity_sure=0x7f0a0001;
        public static final int activity_tefsir=0x7f0a0002;
    }
    public static final class raw {
        public static final int ihya=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int arkadas=0x7f07000b;
        public static final int ayrac=0x7f070009;
        public static final int bilgi=0x7f070006;
        public static final int email=0x7f070007;
        public static final int hakkinda=0x7f070005;
        public static final int hello_world=0x7f070001;
        public static final int menu_settings=0x7f070002;
        public static final int sonyer=0x7f070008;
        public static final int uygulamalar=0x7f07000a;
        public static final int yazi_buyult=0x7f070003;
        public static final int yazi_kucult=0x7f070004;
        public static final int yorum=0x7f07000c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
    public static final class xml {
        public static final int ayar=0x7f040000;
    }
}
