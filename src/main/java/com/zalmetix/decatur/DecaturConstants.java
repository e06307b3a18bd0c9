/*
 * Declares the program's shared integer constants, grouped by name prefix: App codes, CN_
 * notification codes, Key_ codes, SHOWUMFLAGS_ bits, k-prefixed command, state, flag and error
 * values, and tag numbers. The interface holds no logic and is only read, either through qualified
 * names or, in a class that implements it, without qualification. Interface fields are implicitly
 * public, static and final, so each value is a compile-time constant that the compiler copies into
 * every class using it; changing a number here only takes effect in classes that are recompiled.
 * Many groups reuse the same numbers, so a value only has a meaning next to the group it came
 * from.
 */
package com.zalmetix.decatur;

/**
 * Writing static final on each field repeats what the language already implies for interface
 * fields. Each field is also implicitly public, so any class in any package can read it, and none
 * can ever be assigned.
 */
public interface DecaturConstants {

    /**
     * The App codes run without a gap from AppAgent = 0x00 to AppWebSlave = 0x09. A value v is
     * therefore one of them exactly when 0 <= v <= 9, and an array of length AppWebSlave + 1 = 10
     * has one slot for each.
     */
    static final int AppAgent = 0x00;
    static final int AppControl = 0x01;
    static final int AppTutor = 0x02;
    static final int AppNotify = 0x03;
    static final int AppTechConsole = 0x04;
    static final int AppStudent = 0x05;
    static final int AppJoinClass = 0x06;
    static final int AppNotifyConsole = 0x07;
    static final int AppConfig = 0x08;
    static final int AppWebSlave = 0x09;

    /**
     * Taken with the four chat codes further down, the CN_ values cover 0x01 to 0x70 with no gap,
     * but some names share a value. CN_VIEWSTATUSCHANGED, CN_SESSIONSTATUSCHANGED,
     * CN_FINDSTATUSCHANGED and CN_STATUSCHANGED are all 0x05. Java rejects two equal constant case
     * labels in one switch, so a switch on these codes can name only one of them, and that branch
     * runs for all four.
     */
    static final int CN_VIEWSTATUSCHANGED = 0x05;
    static final int CN_VIEWINVALIDATED = 0x06;
    static final int CN_LISTCLEARED = 0x07;
    static final int CN_SESSIONSTATUSCHANGED = 0x05;
    static final int CN_LISTUPDATED = 0x08;
    static final int CN_LISTITEMADDED = 0x09;
    static final int CN_LISTITEMREMOVED = 0x0a;
    static final int CN_LISTITEMUPDATED = 0x0b;
    static final int CN_PENDINGLIST = 0x0c;
    static final int CN_LIST_INITIALISATION_COMPLETE = 0x0d;
    static final int CN_RENDERERSTATUS = 0x0e;
    static final int CN_KEYSTATECHANGED = 0x0f;
    static final int CN_PENDINGSESSION = 0x10;
    static final int CN_PENDINGVIEW = 0x11;
    /**
     * CN_SHOWSTART and CN_PENDINGVIEW above are both 0x11, so a receiver cannot tell them apart by
     * value alone. CN_SHOWEND then continues the sequence at 0x12.
     */
    static final int CN_SHOWSTART = 0x11;
    static final int CN_SHOWEND = 0x12;
    static final int CN_PENDINGCHAT = 0x13;
    static final int CN_CHATREQUEST = 0x14;
    static final int CN_LOCKKEYBOARD = 0x15;
    static final int CN_LOCKMOUSE = 0x16;
    static final int CN_SURVEY = 0x17;
    static final int CN_SURVEYCANCELLED = 0x18;
    static final int CN_SHOWSURVEYRESULT = 0x19;
    static final int CN_HIDESURVEYRESULT = 0x1a;
    static final int CN_SURVEYRESULTUPDATED = 0x1b;
    static final int CN_SURVEYRESPONSE = 0x1c;
    static final int CN_SURVEYDROPOUT = 0x1d;
    static final int CN_LESSONDETAILSUPDATED = 0x1e;
    static final int CN_SETTINGSUPDATED = 0x1f;
    static final int CN_ACTION = 0x20;
    static final int CN_THUMBNAILUPDATED = 0x21;
    static final int CN_INVENTORYUPDATED = 0x22;
    static final int CN_BLANKSCREEN = 0x23;
    static final int CN_ACTIVITYITEMADDED = 0x24;
    static final int CN_ACTIVITYITEMSCLEARED = 0x25;
    static final int CN_STARTSCREENCAPTURE = 0x26;
    static final int CN_STOPSCREENCAPTURE = 0x27;
    static final int CN_REWARDCHANGED = 0x28;
    static final int CN_RANDOM_CANDIDATE = 0x29;
    static final int CN_QANDA_START = 0x2a;
    static final int CN_QANDA_FINISHED = 0x2b;
    static final int CN_QANDA_QUESTION_ASKED = 0x2c;
    static final int CN_QANDA_QUESTION_FINISHED = 0x2d;
    static final int CN_QANDA_ENABLE_RESPONSES = 0x2e;
    static final int CN_QANDA_STUDENTS_ASSIGNED = 0x2f;
    static final int CN_QANDA_TEAMS_ASSIGNED = 0x30;
    static final int CN_QANDA_TEAM_POINTS = 0x31;
    static final int CN_QANDA_RESPONSES = 0x32;
    static final int CN_QANDA_STUDENT_INFO_UPDATED = 0x33;
    static final int CN_QANDA_PEER_REVIEW_RESULT = 0x34;
    static final int CN_QANDA_LOCAL_STUDENT_RESULT = 0x35;
    static final int CN_QANDA_REQUESTED_PEER_REVIEW = 0x36;
    static final int CN_QANDA_PEER_REVIEW_FINISHED = 0x37;
    /**
     * From here the declarations leave numeric order: 0x3d comes before 0x3c, and 0x38 to 0x3b
     * appear only after 0x42. The values 0x2a through 0x42 still form a complete run, so moving
     * these lines has no effect. A new code must be checked against the whole list, not just
     * against its neighbours.
     */
    static final int CN_QANDA_PEER_REVIEW_RECEIVED = 0x3d;
    static final int CN_QANDA_HAVE_ALL_RESPONSES = 0x3c;
    static final int CN_QANDA_BOUNCED_TO_STUDENT = 0x3e;
    static final int CN_QANDA_TEAMS_CHANGED = 0x3f;
    static final int CN_QANDA_RANDOM_SELECT_CHANGED = 0x40;
    static final int CN_SELECT_GROUP_REQUEST = 0x41;
    static final int CN_RANDOM_STUDENT_CHANGED = 0x42;
    static final int CN_QANDA_PLAY_SOUND = 0x39;
    static final int CN_QANDA_STUDENT_EXCLUDED = 0x38;
    static final int CN_QANDA_STUDENT_RESPONSE_RECEIVED = 0x3a;
    static final int CN_QANDA_STUDENT_TIMED_OUT = 0x3b;
    static final int CN_DROPBOX_CHANGE = 0x43;
    static final int CN_BATTERYINFOUPDATED = 0x44;
    static final int CN_WLANINFOUPDATED = 0x45;
    /**
     * The chat notifications take 0x1 to 0x4, just below the 0x05 that the status-changed names
     * share. This is what makes the CN_ range start at 0x01.
     */
    static final int CN_CHAT = 0x1;
    static final int CN_CHATMEMBERJOINED = 0x2;
    static final int CN_CHATMEMBERLEFT = 0x3;
    static final int CN_CHATCLOSE = 0x4;
    static final int CN_FINDSTATUSCHANGED = 0x5;
    static final int CN_STATUSCHANGED = 0x5;
    /**
     * CN_FINDCOMPLETED = 0x47 and CN_FINDABORTED = 0x48 follow CN_PEERREMONSTRATING = 0x46, which
     * is declared three lines further down. The run from 0x43 upward stays unbroken.
     */
    static final int CN_FINDCOMPLETED = 0x47;
    static final int CN_FINDABORTED = 0x48;
    static final int CN_TAGGED_VALUE_CHANGED = 0x49;
    static final int CN_PEERREMONSTRATING = 0x46;
    static final int CN_FILETRANSFERSTARTED = 0x4a;
    static final int CN_FILETRANSFERFINISHED = 0x4b;
    static final int CN_LICENSEDCOUNTEXCEEDED = 0x4c;
    static final int CN_IMAGECONVERTCOMPLETED = 0x4d;
    static final int CN_IMAGECONVERTFAILED = 0x4e;
    static final int CN_CURRENTMONITOREDAPP = 0x4f;
    static final int CN_CURRENTMONITOREDWEBSITE = 0x50;
    static final int CN_CLOUD_STORAGE_SIGNIN_SUCCESS = 0x51;
    static final int CN_CLOUD_STORAGE_SIGNIN_FAILED = 0x52;
    static final int CN_CLOUD_STORAGE_SIGNIN_CANCELLED = 0x53;
    static final int CN_CLOUD_STORAGE_SIGNED_OUT = 0x54;
    static final int CN_CLOUD_STORAGE_SYNC_STARTED = 0x55;
    static final int CN_CLOUD_STORAGE_SYNC_SUCCESS = 0x56;
    static final int CN_CLOUD_STORAGE_SYNC_FAILED = 0x57;
    static final int CN_CLOUD_STORAGE_SYNC_CANCELLED = 0x58;
    static final int CN_CLOUD_STORAGE_EXPROPERTY_SUCCESS = 0x59;
    /**
     * In the other cloud-storage groups SUCCESS, FAILED and CANCELLED rise in that order: SIGNIN
     * is 0x51 to 0x53, SYNC is 0x56 to 0x58 after STARTED = 0x55, and CREATE_ITEM is 0x5c to 0x5e.
     * EXPROPERTY breaks the pattern because CANCELLED = 0x5a comes before FAILED = 0x5b. Code that
     * takes SUCCESS + 1 as the failure code gets 0x59 + 1 = 0x5a, which is CANCELLED for this
     * group.
     */
    static final int CN_CLOUD_STORAGE_EXPROPERTY_FAILED = 0x5b;
    static final int CN_CLOUD_STORAGE_EXPROPERTY_CANCELLED = 0x5a;
    static final int CN_CLOUD_STORAGE_CREATE_ITEM_SUCCESS = 0x5c;
    static final int CN_CLOUD_STORAGE_CREATE_ITEM_FAILED = 0x5d;
    static final int CN_CLOUD_STORAGE_CREATE_ITEM_CANCELLED = 0x5e;
    /**
     * The filesystem-enumerator codes run 0x5f to 0x62 in the order STARTED, SUCCESS, FAILED,
     * CANCELLED. The journal write codes follow at 0x63 to 0x65 and the undo codes at 0x66 to
     * 0x68, each in the order SUCCESS, FAILED, CANCELLED.
     */
    static final int CN_FILESYSTEM_ENUMERATOR_STARTED = 0x5f;
    static final int CN_FILESYSTEM_ENUMERATOR_SUCCESS = 0x60;
    static final int CN_FILESYSTEM_ENUMERATOR_FAILED = 0x61;
    static final int CN_FILESYSTEM_ENUMERATOR_CANCELLED = 0x62;
    static final int CN_JOURNAL_WRITE_SUCCESS = 0x63;
    static final int CN_JOURNAL_WRITE_FAILED = 0x64;
    static final int CN_JOURNAL_WRITE_CANCELLED = 0x65;
    static final int CN_JOURNAL_UNDO_SUCCESS = 0x66;
    static final int CN_JOURNAL_UNDO_FAILED = 0x67;
    static final int CN_JOURNAL_UNDO_CANCELLED = 0x68;
    static final int CN_WHITEBOARD_EVENT = 0x69;
    static final int CN_CLIPBOARD_CONTENT_CHANGED = 0x6a;
    static final int CN_CLIPBOARD_CONTENT_READ = 0x6b;
    static final int CN_CLIPBOARD_CONTENT_WRITE = 0x6c;
    static final int CN_AUDIO_ERROR = 0x6d;
    static final int CN_AUDIO_STATUS_CHANGE = 0x6e;
    static final int CN_WEBCONTROL_FILTER_CHANGED = 0x6f;
    static final int CN_WEBCONTROL_APPROVEDWEBLIST_CHANGED = 0x70;

    /**
     * The Key_ codes form a dense table from 0 to 60 and are not character or platform scan codes.
     * The digits are contiguous, so digit d maps to Key_0 + d; for example, '7' gives 2 + 7 = 9,
     * which is Key_7.
     */
    static final int Key_Unknown = 0;
    static final int Key_Escape = 1;
    static final int Key_0 = 2;
    static final int Key_1 = 3;
    static final int Key_2 = 4;
    static final int Key_3 = 5;
    static final int Key_4 = 6;
    static final int Key_5 = 7;
    static final int Key_6 = 8;
    static final int Key_7 = 9;
    static final int Key_8 = 10;
    static final int Key_9 = 11;
    static final int Key_Alt = 12;
    static final int Key_AltGr = 13;
    static final int Key_CapsLock = 14;
    static final int Key_Clear = 15;
    static final int Key_Comma = 16;
    /**
     * Each left/right modifier pair sits on adjacent values with right = left + 1: Control 17/18,
     * Meta 43/44, Shift 53/54 and Win 59/60. Subtracting 1 from a right-hand code gives its
     * left-hand partner.
     */
    static final int Key_Control_Left = 17;
    static final int Key_Control_Right = 18;
    static final int Key_Delete = 19;
    static final int Key_Down = 20;
    static final int Key_End = 21;
    static final int Key_Equal = 22;
    /**
     * The function keys are numbered in name order, not by key number. Key_F1 = 23 is followed by
     * F10 to F16 (24 to 30) and then F2 to F9 (31 to 38). To map key number n to its code, use 23
     * when n = 1, 14 + n for 10 to 16, and 29 + n for 2 to 9. For example, F2 gives 31, not Key_F1
     * + 1 = 24.
     */
    static final int Key_F1 = 23;
    static final int Key_F10 = 24;
    static final int Key_F11 = 25;
    static final int Key_F12 = 26;
    static final int Key_F13 = 27;
    static final int Key_F14 = 28;
    static final int Key_F15 = 29;
    static final int Key_F16 = 30;
    static final int Key_F2 = 31;
    static final int Key_F3 = 32;
    static final int Key_F4 = 33;
    static final int Key_F5 = 34;
    static final int Key_F6 = 35;
    static final int Key_F7 = 36;
    static final int Key_F8 = 37;
    static final int Key_F9 = 38;
    static final int Key_Home = 39;
    static final int Key_Insert = 40;
    static final int Key_Left = 41;
    static final int Key_Menu = 42;
    static final int Key_Meta_Left = 43;
    static final int Key_Meta_Right = 44;
    static final int Key_NumLock = 45;
    static final int Key_PageDown = 46;
    static final int Key_PageUp = 47;
    static final int Key_Pause = 48;
    static final int Key_Period = 49;
    static final int Key_Print = 50;
    static final int Key_Right = 51;
    static final int Key_ScrollLock = 52;
    static final int Key_Shift_Left = 53;
    static final int Key_Shift_Right = 54;
    static final int Key_Up = 55;
    /**
     * Enter, Backspace, Tab and the two Win keys are added at 56 to 60 after Key_Up = 55, outside
     * name order. The full set still covers 0 to 60 with no gap, so an array of Key_Win_Right + 1
     * = 61 entries has a slot for every key.
     */
    static final int Key_Enter = 56;
    static final int Key_Backspace = 57;
    static final int Key_Tab = 58;
    static final int Key_Win_Left = 59;
    static final int Key_Win_Right = 60;

    /**
     * Each SHOWUMFLAGS_ value is a distinct power of two from 2 up to 8192, and value 1 has no
     * name. Flags are combined with | and tested with &. For example, HIDEONCLOSE | ALWAYSONTOP |
     * BEEP = 2 | 8 | 256 = 266, and (266 & SHOWUMFLAGS_BEEP) != 0 holds while (266 &
     * SHOWUMFLAGS_NOCLOSE) is 0.
     */
    static final int SHOWUMFLAGS_HIDEONCLOSE = 2;
    static final int SHOWUMFLAGS_TIMEOUT = 4;
    static final int SHOWUMFLAGS_ALWAYSONTOP = 8;
    static final int SHOWUMFLAGS_CRITICAL = 16;
    static final int SHOWUMFLAGS_ALERT = 32;
    static final int SHOWUMFLAGS_MESSAGE = 64;
    static final int SHOWUMFLAGS_MUSTVIEW = 128;
    static final int SHOWUMFLAGS_BEEP = 256;
    static final int SHOWUMFLAGS_NOCLOSE = 512;
    static final int SHOWUMFLAGS_TECHNICAL = 1024;
    static final int SHOWUMFLAGS_NEWS = 2048;
    static final int SHOWUMFLAGS_IMMEDIATE = 4096;
    static final int SHOWUMFLAGS_SCHEDULED = 8192;

    /**
     * The colour-depth values rise from k2Color = 1 to k256Color = 3. Zero is shared by kHighColor
     * and kUnlimitedColor, declared further down, so those two cannot be told apart by value.
     */
    static final int k2Color = 1;
    static final int k16Color = 2;
    static final int k256Color = 3;
    /**
     * Taking both k-blocks together, the command codes run without a gap from kUndefinedCmd = 0 to
     * kDeviceChangeCmd = 0xb1. The decimal block fills several of these slots: kSysInfoCmd 8,
     * kVideoHintCmd 32 = 0x20, kRequestBatteryCmd 45 = 0x2d, kRequestWlanCmd 46 = 0x2e,
     * kHideSurveyResultCmd 56 = 0x38, kSettingsUpdateCmd 64 = 0x40, kQandAAnswerTimeCmd 113 = 0x71
     * and kGeoLocationCmd 146 = 0x92. The monitoring constants 0x4d to 0x52 fill another gap.
     */
    static final int kAcceptedCmd = 1;
    static final int kAcceptedSelectCmd = 2;
    static final int kActionCmd = 0xb;
    /**
     * Each fragment command sits one below its whole-message command: activity 0x49/0x4a,
     * inventory 0x47/0x48, stream 0x23/0x24, approved web list 0x86/0x87 and audio sample
     * 0xae/0xaf. In each pair, fragment = whole - 1.
     */
    static final int kActivityApplicationCmd = 0x4c;
    static final int kActivityCmd = 0x4a;
    static final int kActivityFragmentCmd = 0x49;
    static final int kActivitySessionCmd = 0x20;
    static final int kActivityUrlCmd = 0x4b;
    /**
     * The file-change kinds kAddFile 0, kRenameFile 1, kChangeFile 2 and kDeleteFile 3 cover 0 to
     * 3, even though kRenameFile is declared far below. They share numbers with other groups, for
     * example kDeleteFile and kSystemRestart are both 3.
     */
    static final int kAddFile = 0;
    static final int kAdhocClient = 0x4;
    static final int kAnnounceCmd = 0x31;
    /**
     * The application-control commands run 0x81 to 0x85. Just below them, the web-control commands
     * take 124 to 128 (0x7c to 0x80) and the approved-web-list pair takes 0x86 and 0x87. Together
     * the three groups fill 0x7c to 0x87 with no gap.
     */
    static final int kApplicationControlApprovedOnlyCmd = 0x82;
    static final int kApplicationControlBlockRestrictedCmd = 0x83;
    static final int kApplicationControlKillAllCmd = 0x84;
    static final int kApplicationControlMinimizeAllCmd = 0x85;
    static final int kApplicationControlUnrestrictedCmd = 0x81;
    static final int kApplicationEnteredBackground = 0x1;
    static final int kApplicationEnteredForeground = 0x0;
    /**
     * These event values, 0x4d to 0x52 for website opened and closed and for application opened,
     * updated, closed and activated, lie inside the command-code run between
     * kActivityApplicationCmd = 0x4c and kStudentRewardCmd = 0x53. A new command number must
     * therefore avoid them as well.
     */
    static final int kApplicationMonitoringAppActivated = 0x52;
    static final int kApplicationMonitoringAppClosed = 0x51;
    static final int kApplicationMonitoringAppOpened = 0x4f;
    static final int kApplicationMonitoringAppUpdated = 0x50;
    static final int kApprovedWebListCmd = 0x87;
    static final int kApprovedWebListFragmentCmd = 0x86;
    static final int kApprovedWebListSessionCmd = 0x22;
    static final int kAudioSampleCmd = 0xaf;
    static final int kAudioSampleFragmentCmd = 0xae;
    static final int kAudioStatCmd = 0xb0;
    static final int kAudioStatSessionCmd = 0x32;
    static final int kAuthenticationFailed = 0x5;
    static final int kAutoTickleCmd = 0x29;
    static final int kBatteryInfoCmd = 0x2b;
    static final int kBroadcastMessage = 0;
    static final int kChangeFile = 2;
    /**
     * kChannelUpdateCmd is 0x32, the same as kAudioStatSessionCmd, and kNameRequestCmd = 0x2f
     * equals kMuteSoundSessionCmd. Command codes and session-command codes overlap, so a value
     * alone does not say which of the two it is.
     */
    static final int kChannelUpdateCmd = 0x32;
    static final int kChannelUpdateSessionCmd = 0x9;
    /**
     * The chat commands occupy the ten values 0xc to 0x15 without a gap: Chat, Request, Invite,
     * Decline, Busy, Join, Leave, Close, RequestPeers, Peers.
     */
    static final int kChatBusyCmd = 0x10;
    static final int kChatCloseCmd = 0x13;
    static final int kChatCmd = 0xc;
    static final int kChatDeclineCmd = 0xf;
    static final int kChatInviteCmd = 0xe;
    static final int kChatJoinCmd = 0x11;
    static final int kChatLeaveCmd = 0x12;
    static final int kChatPeersCmd = 0x15;
    static final int kChatRequestCmd = 0xd;
    static final int kChatRequestPeersCmd = 0x14;
    static final int kChecksumsForFileBlocksCmd = 0x6b;
    static final int kChecksumsForFileBlocksSessionCmd = 0x10;
    static final int kClearHelpRequest = 0x8;
    static final int kClearWhiteboardCmd = 0xa5;
    static final int kClearWhiteboardSessionCmd = 0x2a;
    static final int kCloseFileCmd = 0x60;
    static final int kCloseFileSessionCmd = 0x14;
    static final int kCloseWhiteboardCmd = 0xa9;
    static final int kCloseWhiteboardSessionCmd = 0x2e;
    static final int kConfigCmd = 0x9;
    static final int kControl = 0x3;
    static final int kCopyFileCmd = 0x6d;
    static final int kCreateJournalEntryCmd = 0x9c;
    static final int kCreatePageCmd = 0x98;
    static final int kCurrentDirectoryCmd = 0x59;
    static final int kCurrentDirectorySessionCmd = 0xc;
    static final int kDeleteFile = 3;
    static final int kDeleteFileCmd = 0x5c;
    static final int kDeleteFileSessionCmd = 0x16;
    static final int kDeleteJournalEntryCmd = 0x9d;
    static final int kDeviceChangeCmd = 0xb1;
    static final int kDrivesCmd = 0x57;
    static final int kDrivesSessionCmd = 0xa;
    static final int kEncryptedCmd = 0x25;
    static final int kEnumClassNotebooksCmd = 0x94;
    static final int kEnumDriveCmd = 0x89;
    static final int kEnumDrivesCmd = 0x88;
    static final int kEnumFolderCmd = 0x8a;
    static final int kEnumNotebooksCmd = 0x95;
    static final int kEnumPagesCmd = 0x97;
    static final int kEnumSchoolClassCmd = 0x8d;
    static final int kEnumSchoolClassesCmd = 0x8c;
    static final int kEnumSchoolsCmd = 0x8b;
    static final int kEnumSectionsCmd = 0x96;
    static final int kFakeClient = 0x5;
    static final int kFileChecksumCmd = 0x55;
    static final int kFileChecksumSessionCmd = 0x1b;
    static final int kFileListCmd = 0x5b;
    static final int kFileListSessionCmd = 0xd;
    static final int kFilePermissionCmd = 0x66;
    static final int kFileResultCmd = 0x61;
    static final int kFileResultSessionCmd = 0xe;
    /**
     * The file-transfer states rise from kFileTransferInitializing = 0 to kFileTransferClosed = 6.
     * Pending and Starting share 2, and kFileTransferRunning = 3 equals kFileTransferStarted in
     * the decimal block. Because the end states are the highest values, state >=
     * kFileTransferCompleted selects exactly Completed 4, Aborted 5 and Closed 6.
     */
    static final int kFileTransferAborted = 5;
    static final int kFileTransferClosed = 6;
    static final int kFileTransferCompleted = 4;
    static final int kFileTransferInitialized = 1;
    static final int kFileTransferInitializing = 0;
    static final int kFileTransferPending = 2;
    static final int kFileTransferRunning = 3;
    static final int kFileTransferStarting = 2;
    /**
     * The find targets kFindClient 0 and kFindAgent 1 continue in the decimal block as
     * kFindService 2, kFindDepartment 3, kFindGateway 4 and kFindClientByUsername 5, covering 0 to
     * 5. kFindStarted = 1 below has the same value as kFindRunning.
     */
    static final int kFindAgent = 0x1;
    static final int kFindClient = 0x0;
    static final int kFindStarted = 0x1;
    static final int kFindCompleted = 0x2;
    static final int kFindAborted = 0x3;
    static final int kLoadURL = 0x1;
    static final int kRenameFile = 1;
    static final int kFlushCmd = 0x6;
    static final int kFragmentCmd = 0x1e;
    static final int kGetChecksumsForFileBlocksCmd = 0x6a;
    static final int kGetChecksumsForFileBlocksSessionCmd = 0xf;
    static final int kGetCurrentDirectoryCmd = 0x58;
    static final int kGetCurrentDirectorySessionCmd = 0x12;
    static final int kGetDrivesCmd = 0x56;
    static final int kGetFileChecksumCmd = 0x54;
    static final int kGetFileListCmd = 0x5a;
    static final int kGetFilePermissionCmd = 0x65;
    static final int kGetFilePermissionNameCmd = 0x67;
    static final int kGetFilePermissionSessionCmd = 0x11;
    static final int kGetGeneratedIdCmd = 0x9a;
    static final int kGetClassNotebookStudentsCmd = 0x9b;
    static final int kGetPageContentCmd = 0x99;
    static final int kGetPhotoCmd = 0x93;
    static final int kGroupMode = 0x1;
    static final int kHelpRequest = 0x6;
    static final int kHelpRequestLevel = 0x7;
    static final int kHighColor = 0x0;
    static final int kHostName = 0x5;
    /**
     * The HTTP method codes are GET 0, POST 1 and PATCH 2. Note that the numbers follow this order
     * and not the order the lines are declared in.
     */
    static final int kHttpGet = 0x0;
    static final int kHttpPatch = 0x2;
    static final int kHttpPost = 0x1;
    /**
     * The icon values count up by one (kNoIcon 0, Information 1, Question 2, Warning 3, Stop 4)
     * and must not be mixed with the kMessageIcon bit flags (1, 2, 4, 8). Question happens to be 2
     * in both, but a warning is 3 here and 4 as a message flag.
     */
    static final int kInformationIcon = 0x1;
    static final int kInitialiseWhiteboardCmd = 0x9f;
    static final int kInitialiseWhiteboardSessionCmd = 0x24;
    static final int kInternetMonitoringWebsiteClosed = 0x4e;
    static final int kInternetMonitoringWebsiteOpened = 0x4d;
    static final int kInventoryCmd = 0x48;
    static final int kInventoryFragmentCmd = 0x47;
    static final int kJournalHistoryItems = 0x20;
    static final int kKeyboardInputCmd = 0x8f;
    static final int kLaunchApplicationCmd = 0x78;
    static final int kLaunchApplicationSessionCmd = 0x1e;
    static final int kLaunchStoreApplicationCmd = 0x79;
    static final int kLaunchStoreApplicationSessionCmd = 0x1f;
    static final int kLaunchApplication = 0x5;
    static final int kLicenceTypeManual = 0x2;
    static final int kLicenceTypeServer = 0x1;
    static final int kLoginCmd = 0x7;
    static final int kLoginUser = 0x4;
    static final int kLogoutUser = 0x5;
    static final int kMakeDirCmd = 0x63;
    static final int kManualRoom = 0x0;
    /**
     * The survey answer bounds are inclusive: a question with n answers lies within them when
     * kMinimumSurveyAnswers <= n <= kMaximumSurveyAnswers, that is, 2 <= n <= 6.
     */
    static final int kMaximumSurveyAnswers = 0x6;
    static final int kMessageCmd = 0xa;
    static final int kMinimumEncryptionUnavailable = 0x9;
    static final int kMinimumSurveyAnswers = 0x2;
    static final int kMonitorInfoCmd = 0x22;
    static final int kMonitoredDevices = 0x21;
    static final int kMouseInputCmd = 0x8e;
    static final int kMuteSoundCmd = 0xab;
    static final int kMuteSoundSessionCmd = 0x2f;
    static final int kNameRequestCmd = 0x2f;
    static final int kNameResponseCmd = 0x30;
    static final int kNcProtocol = 0x1;
    static final int kNewScrapeCmd = 0x1f;
    static final int kNoAction = 0x0;
    static final int kNoIcon = 0x0;
    static final int kNoSeverity = 0x0;
    /**
     * The value -1 lies below every zero-based index, so it can mark "no result" where valid
     * results start at 0. kUnknownError and kQandAShowAllResponses use the same -1.
     */
    static final int kNoSurveyResult = -1;
    static final int kNone = 0x0;
    static final int kOSNavigationInputCmd = 0x91;
    static final int kOpenFileCmd = 0x5f;
    static final int kOpenFileSessionCmd = 0x13;
    static final int kOpenWhiteboardCmd = 0x9e;
    static final int kOpenWhiteboardSessionCmd = 0x23;
    static final int kOperatorName = 0x2;
    static final int kOrderChanged = 0x4;
    static final int kPaletteCmd = 0x26;
    static final int kPaletteDataCmd = 0x27;
    /**
     * The PIN operations are Request 0, Resolve 1, Clear 2 (declared as kPinClear further down)
     * and Update 3. The PIN state and query values below reuse 0 to 4 with their own meanings.
     */
    static final int kPinRequest = 0x0;
    static final int kPinResolve = 0x1;
    static final int kPinUpdate = 0x3;
    static final int kPluginCmd = 0x7a;
    static final int kPluginPollCmd = 0x7b;
    static final int kPluginSessionCmd = 0x21;
    static final int kQuestionIcon = 0x2;
    static final int kQuickLaunchApp = 0x0;
    /**
     * kQuickLaunchItems = 0x14 belongs to the run of item-list numbers described further down,
     * while kQuickLaunchApp, URL and StoreApp take 0, 1 and 2 as entry types.
     */
    static final int kQuickLaunchItems = 0x14;
    static final int kQuickLaunchStoreApp = 0x2;
    static final int kQuickLaunchURL = 0x1;
    static final int kReadFileCmd = 0x62;
    static final int kReadFileSessionCmd = 0xb;
    static final int kReconnectChangeCmd = 0x46;
    static final int kRejectCmd = 0x3;
    static final int kRejectedCmd = 0x4;
    static final int kRemoteScreenInfoCmd = 0x21;
    static final int kRemoveWhiteboardLeaderCmd = 0xa4;
    static final int kRemoveWhiteboardLeaderSessionCmd = 0x29;
    static final int kRenameFileCmd = 0x5d;
    static final int kRenameFileSessionCmd = 0x17;
    static final int kRoomList = 0x2;
    static final int kSeekFileCmd = 0x6c;
    static final int kSelectCmd = 0x5;
    static final int kSelectGroupRequestCmd = 0x75;
    /**
     * The session-command codes run without a gap from 0x00 here to kAudioStatSessionCmd = 0x32.
     * Whiteboard session codes equal their command codes minus 0x7b; for example,
     * kClearWhiteboardCmd 0xa5 - 0x7b = 0x2a = kClearWhiteboardSessionCmd. This rule holds for all
     * twelve whiteboard pairs, from 0x9e/0x23 to 0xa9/0x2e.
     */
    static final int kSelectGroupRequestSessionCmd = 0x0;
    static final int kSelectGroupResponseCmd = 0x76;
    static final int kSelectGroupResponseSessionCmd = 0x1a;
    static final int kSendCharCmd = 0x19;
    static final int kSendKeyCmd = 0x18;
    static final int kSendMouseClickAtCmd = 0x1b;
    static final int kSendMouseClickCmd = 0x1a;
    static final int kSendMouseMoveCmd = 0x1c;
    static final int kSendMouseWheelCmd = 0x1d;
    static final int kSessionSoundNone = 0x0;
    static final int kSessionSoundQuestionMarkDisplayed = 0x1;
    static final int kSessionSoundStudentSelected = 0x2;
    /**
     * The session states cover 0x0 to 0x10 without a gap but are declared in name order. In
     * numeric order they are: Initializing, Initialized, Connecting, Connected, Aborted,
     * Authenticating, AuthenticationFailed, Disconnecting, Disconnected, Rejecting, Rejected,
     * Closed, AwaitingUserAcknowledgement, Accepting, Accepted, Reconnecting, Selecting.
     * kSessionOk 0 and kSessionWrongProtocolVer 1 reuse the values of Initializing and
     * Initialized.
     */
    static final int kSessionAborted = 0x4;
    static final int kSessionAuthenticating = 0x5;
    static final int kSessionAuthenticationFailed = 0x6;
    static final int kSessionAwaitingUserAcknowledgement = 0xc;
    static final int kSessionClosed = 0xb;
    static final int kSessionAccepted = 0xe;
    static final int kSessionAccepting = 0xd;
    static final int kSessionConnected = 0x3;
    static final int kSessionConnecting = 0x2;
    static final int kSessionDisconnected = 0x8;
    static final int kSessionDisconnecting = 0x7;
    static final int kSessionInitialized = 0x1;
    static final int kSessionInitializing = 0x0;
    static final int kSessionOk = 0x0;
    static final int kSessionReconnecting = 0xf;
    static final int kSessionSelecting = 0x10;
    static final int kSessionRejected = 0xa;
    static final int kSessionRejecting = 0x9;
    static final int kSessionWrongProtocolVer = 0x1;
    static final int kSetAttrCmd = 0x64;
    static final int kSetDeviceControlPolicyCmd = 0xaa;
    static final int kSetFilePermissionCmd = 0x68;
    static final int kSetFilePermissionNameCmd = 0x69;
    static final int kSetModeCmd = 0x16;
    static final int kSetVolumeCmd = 0x43;
    static final int kSetVolumeSessionCmd = 0x1d;
    static final int kSetWhiteboardLeaderCmd = 0xa3;
    static final int kSetWhiteboardLeaderSessionCmd = 0x28;
    static final int kSettingsAcceptedCmd = 0x41;
    static final int kSettingsCmd = 0x3f;
    static final int kSettingsRejectedCmd = 0x42;
    static final int kShowRandomSelectionCmd = 0x77;
    static final int kShowRandomSelectionSessionCmd = 0x1;
    static final int kShowSurveyResultCmd = 0x37;
    static final int kStartApp = 0x2;
    static final int kStartAudioCaptureCmd = 0xac;
    static final int kStartAudioCaptureSessionCmd = 0x30;
    static final int kStopAudioCaptureCmd = 0xad;
    static final int kStopAudioCaptureSessionCmd = 0x31;
    static final int kStopIcon = 0x4;
    static final int kStreamCmd = 0x24;
    static final int kStreamFragmentCmd = 0x23;
    static final int kStudentQandAInfoCmd = 0x74;
    static final int kStudentRegister = 0x1;
    static final int kStudentRegisterCancelledCmd = 0x3b;
    static final int kStudentRegisterCancelSessionCmd = 0x4;
    static final int kStudentRegisterCmd = 0x3a;
    static final int kStudentRegisterRequestSessionCmd = 0x3;
    static final int kStudentRegisterResponseCmd = 0x3c;
    static final int kStudentRewardCmd = 0x53;
    static final int kStudentRewardSessionCmd = 0x2;
    static final int kStudentSurvey = 0x0;
    static final int kStudentSurveyCancelSessionCmd = 0x6;
    static final int kStudentSurveyHideResultsSessionCmd = 0x8;
    static final int kStudentSurveyRequestSessionCmd = 0x5;
    static final int kStudentSurveyShowResultsSessionCmd = 0x7;
    static final int kStudentUICmd = 0x3e;
    static final int kStudentUISessionCmd = 0x1c;
    static final int kSurveyCancelledCmd = 0x34;
    static final int kSurveyCmd = 0x33;
    static final int kSurveyResponseCmd = 0x35;
    static final int kSurveyResultCmd = 0x36;
    static final int kSystemPowerOn = 0x9;
    static final int kSystemRestart = 0x3;
    static final int kSystemShutdown = 0x2;
    static final int kTeamMode = 0x0;
    static final int kThumbnailCmd = 0x44;
    static final int kThumbnailRequestCmd = 0x45;
    static final int kTickleCmd = 0x28;
    static final int kToggleKeyStatesCmd = 0x2a;
    static final int kTouchInputCmd = 0x90;
    static final int kUDPFileBeginCmd = 0x6e;
    static final int kUDPFileBeginSessionCmd = 0x18;
    static final int kUDPFileDataCmd = 0x70;
    static final int kUDPFileEndCmd = 0x6f;
    static final int kUDPFileEndSessionCmd = 0x19;
    static final int kUserChangedCmd = 0x3d;
    static final int kUserDefinedAnswers = 0x0;
    static final int kUserName = 0x0;
    static final int kUserRejected = 0x2;
    static final int kValidateOperator = 0x5;
    /**
     * The view states go Initialized 0, Attaching 1, Attached 2, Detaching 3, Detached 4, Aborted
     * 5, the same layout the thumbnail states use further down. The view kinds kViewRemote 0,
     * kViewWatch 1 and kViewControl 2 share values with kViewShare 0 and kViewShow 1 and with the
     * scaling values Proportional 0, ScaledToFit 1 and FixedSize 2.
     */
    static final int kViewAborted = 0x5;
    static final int kViewAttached = 0x2;
    static final int kViewAttaching = 0x1;
    static final int kViewControl = 0x2;
    static final int kViewDetached = 0x4;
    static final int kViewDetaching = 0x3;
    static final int kViewFixedSize = 0x2;
    static final int kViewInitialized = 0x0;
    static final int kViewProportional = 0x0;
    static final int kViewRemote = 0x0;
    static final int kViewWatch = 0x1;
    static final int kWhiteboardColourCmd = 0xa8;
    static final int kWhiteboardColourSessionCmd = 0x2d;
    static final int kWhiteboardFontCmd = 0xa1;
    static final int kWhiteboardFontSessionCmd = 0x26;
    static final int kWhiteboardImageCmd = 0xa2;
    static final int kWhiteboardImageSessionCmd = 0x27;
    static final int kWhiteboardMouseEventCmd = 0xa0;
    static final int kWhiteboardMouseEventSessionCmd = 0x25;
    static final int kWhiteboardPenWidthCmd = 0xa6;
    static final int kWhiteboardPenWidthSessionCmd = 0x2b;
    static final int kWhiteboardToolCmd = 0xa7;
    static final int kWhiteboardToolSessionCmd = 0x2c;
    static final int kWinDataCmd = 0x17;
    static final int kWlanInfoCmd = 0x2c;
    static final int kWriteEmail = 0x3;
    static final int kWriteFileCmd = 0x5e;
    static final int kWriteFileSessionCmd = 0x15;
    static final int kCachedFolders = 0x1e;
    static final int kPendingResponses = 0x13;
    static final int kPredefinedAnswers = 0x1;
    static final int kQandANone = 0x0;
    /**
     * The platform constants form two overlapping sets. The OS family set runs from kWindows16OS 1
     * to kWindowsRTOS 12. The variant set runs from kWindows95 1 to kWindows10 17 and then through
     * kSolaris 18 up to kIOSEnterprise 0x1a. Equal numbers occur across the sets, such as
     * kWindows95 and kWindows16OS (1), kOS2 and kWindowsOS (4), and kIOSAppStore and
     * kWindowsStoreApplications (25).
     */
    static final int kAndroid = 0x18;
    static final int kAndroidOS = 0xa;
    static final int kClient = 0x0;
    static final int kDebian = 0x17;
    static final int kHTCTL = 0x3;
    static final int kIOS = 0x9;
    static final int kIOSAppStore = 0x19;
    static final int kIOSEnterprise = 0x1a;
    static final int kLinuxOS = 0x6;
    static final int kMacOS = 0x8;
    /**
     * The protocol numbers are kUndefinedProtocol 0, kNcProtocol 1, kVncProtocol 2 and
     * kRdpProtocol 3, followed by the three storage protocols at 4 to 6. The session kinds
     * kNsmSession, kVncSession and kRdpSession reuse 1 to 3 in the same order.
     */
    static final int kOffice365SchoolsProtocol = 0x5;
    static final int kOneDrivePersonalItems = 0x1a;
    static final int kOneDriveProtocol = 0x4;
    static final int kOneNoteProtocol = 0x6;
    static final int kOperatorValidationFailed = 0x2;
    static final int kRedhat = 0x15;
    static final int kTCCTL = 0x2;
    static final int kUnixOS = 0x7;

    /**
     * The rotation values count quarter turns, so degrees = value * 90; for example, k270Degs = 3
     * gives 270. No zero-rotation constant is declared in this file.
     */
    static final int k90Degs = 1;
    static final int k180Degs = 2;
    static final int k270Degs = 3;
    /**
     * Combined with hex entries from the earlier block, the item-list numbers run without a gap
     * from kActiveComputers = 1 to kMonitoredDevices = 0x21 = 33. kPendingResponses 0x13 fills 19,
     * kQuickLaunchItems 0x14 fills 20, kOneDrivePersonalItems 0x1a fills 26, kCachedFolders 0x1e
     * fills 30 and kJournalHistoryItems 0x20 fills 32.
     */
    static final int kActiveComputers = 1;
    static final int kApplicationControlItems = 24;
    static final int kApplicationMonitoringApps = 22;
    /**
     * The architecture values are kUndefinedArch 0, kX86Arch 1, kX64Arch 2 and kArmArch 3.
     */
    static final int kArmArch = 3;
    static final int kBatteryStatus = 3;
    static final int kBrowsedComputers = 3;
    static final int kChromeOS = 11;
    static final int kControls = 9;
    /**
     * kLastThread equals kRendererThread (2), so a loop from kMainThread to kLastThread inclusive
     * visits three threads: 0, 1 and 2.
     */
    static final int kCoreThread = 1;
    static final int kCriticalSeverity = 3;
    static final int kCtrlAltDel = 1;
    /**
     * Each gateway decrypt code is its encrypt code plus 3: key 1 to 4, username 2 to 5, password
     * 3 to 6. kEncryptSecurityKey = 0 has no decrypt partner in this file.
     */
    static final int kDecryptGatewayKey = 4;
    static final int kDecryptGatewayPassword = 6;
    static final int kDecryptGatewayUsername = 5;
    static final int kDeviceName = 1;
    /**
     * The enclosure values are sparse (0, 3, 6, 8, 11, 13, 23, 256, 1001), so they suit a switch
     * or map lookup but not array indexing.
     */
    static final int kEnclosureAllInOne = 13;
    static final int kEnclosureDesktop = 3;
    static final int kEnclosureLaptop = 8;
    static final int kEnclosureMobile = 1001;
    static final int kEnclosureRackMounted = 23;
    static final int kEnclosureTablet = 11;
    static final int kEnclosureTower = 6;
    static final int kEnclosureUnknown = 0;
    static final int kEnclosureVirtual = 256;
    static final int kEncryptGatewayKey = 1;
    static final int kEncryptGatewayPassword = 3;
    static final int kEncryptGatewayUsername = 2;
    static final int kEncryptSecurityKey = 0;
    static final int kFedora = 22;
    static final int kFileSystemItems = 31;
    /**
     * Both the delegate and session counter groups use 0 for the total, 1 for active, 2 for
     * completed and 3 for aborted, so either group can index the same four-slot array. The abort
     * reasons start again at 0 for user and 1 for unknown.
     */
    static final int kFileTransferAbortedByUser = 0;
    static final int kFileTransferAbortedForUnknownReason = 1;
    static final int kFileTransferCountDelegates = 0;
    static final int kFileTransferCountDelegatesAborted = 3;
    static final int kFileTransferCountDelegatesActive = 1;
    static final int kFileTransferCountDelegatesCompleted = 2;
    static final int kFileTransferCountSessions = 0;
    static final int kFileTransferCountSessionsAborted = 3;
    static final int kFileTransferCountSessionsActive = 1;
    static final int kFileTransferCountSessionsCompleted = 2;
    static final int kFileTransferStarted = 3;
    static final int kFileTransfers = 16;
    static final int kFindClientByUsername = 5;
    static final int kFindDepartment = 3;
    static final int kFindGateway = 4;
    static final int kFindInitialized = 0;
    static final int kFindRunning = 1;
    static final int kFindService = 2;
    static final int kFixedRoom = 1;
    static final int kGateway = 2;
    static final int kGatewayComputers = 7;
    static final int kGatewaySecurityCheckFailed = 1;
    static final int kGateways = 5;
    static final int kGeoLocation = 4;
    static final int kGeoLocationCmd = 146;
    /**
     * The message query kinds are kGetMessageList 1, kGetScheduledMessages 2, kGetRecipientList 3
     * and kGetMessageCounters 4. Zero is held by kMessageInbox.
     */
    static final int kGetMessageCounters = 4;
    static final int kGetMessageList = 1;
    static final int kGetRecipientList = 3;
    static final int kGetScheduledMessages = 2;
    static final int kGroupedComputers = 8;
    static final int kGroups = 6;
    /**
     * The help-request levels rise None 0, Info 1, Need 2, Urgent 3, so level >=
     * kHelpRequestLevelNeed selects Need and Urgent.
     */
    static final int kHelpRequestLevelInfo = 1;
    static final int kHelpRequestLevelNeed = 2;
    static final int kHelpRequestLevelNone = 0;
    static final int kHelpRequestLevelUrgent = 3;
    static final int kHelpRequests = 15;
    static final int kHideSurveyResultCmd = 56;
    static final int kInformationSeverity = 1;
    static final int kInternetMonitoringWebsites = 21;
    /**
     * The error codes run from kNoError 0 to kOperationFailedError 12 without a gap, and
     * kUnknownError = -1 lies outside that range. Code can therefore test a value for success with
     * == kNoError.
     */
    static final int kInvalidArgumentError = 9;
    static final int kInvalidCallerThreadError = 11;
    static final int kInvalidCommandError = 8;
    static final int kInvalidPin = 24;
    static final int kInvalidatedSecurity = 15;
    /**
     * The inventory state values (Initialized 0, Attached 1, Detached 2, Aborted 3) reuse 0 and 1
     * with the command values kInventoryStart 0 and kInventoryCancel 1 and the request values
     * WantCached 0 and WantRefreshed 1.
     */
    static final int kInventoryAborted = 3;
    static final int kInventoryAttached = 1;
    static final int kInventoryAttachedToNode = 1;
    static final int kInventoryCancel = 1;
    static final int kInventoryDetached = 2;
    static final int kInventoryInitialized = 0;
    static final int kInventoryStart = 0;
    static final int kInventoryWantCached = 0;
    static final int kInventoryWantRefreshed = 1;
    static final int kLastThread = 2;
    /**
     * The lesson detail values are single bits: Title 1, Room 2, Teacher 4, Objectives 8, Outcome
     * 16. They combine with |, and all five together give 31.
     */
    static final int kLessonObjectives = 8;
    static final int kLessonOutcome = 16;
    static final int kLessonRoom = 2;
    static final int kLessonTeacher = 4;
    static final int kLessonTitle = 1;
    static final int kMainThread = 0;
    /**
     * The message flag word has a layout: icon bits in the low nibble (kMessageIconMask 15),
     * severity bits in 16 to 64 (kMessageSeverityMask 240), Locked 256 and ThemeBackground 512,
     * SingleLine 0x10000, alignment at 0x20000 (Center), 0x40000 (Near) and 0x80000 (Far), and a
     * sound field in the top four bits. For example, Warning icon 4 | Warning severity 32 |
     * AlignCenter 131072 gives 131108, and 131108 & 240 = 32.
     */
    static final int kMessageAlignCenter = 131072;
    static final int kMessageAlignFar = 524288;
    static final int kMessageAlignNear = 262144;
    static final int kMessageIconCritical = 8;
    static final int kMessageIconInformation = 1;
    static final int kMessageIconMask = 15;
    static final int kMessageIconQuestion = 2;
    static final int kMessageIconWarning = 4;
    static final int kMessageInbox = 0;
    static final int kMessageLocked = 256;
    static final int kMessageSeverityCritical = 64;
    static final int kMessageSeverityInformation = 16;
    static final int kMessageSeverityMask = 240;
    static final int kMessageSeverityWarning = 32;
    static final int kMessageSingleLine = 65536;
    /**
     * The sound values are numbers in a four-bit field, not separate bits: Asterisk is 1,
     * Exclamation 2, Hand 3, Question 4 and Ok 5, each shifted left by 28. Hand sets both the
     * Asterisk and Exclamation bits, so test a sound with (flags & kMessageSoundMask) ==
     * kMessageSoundHand. A test with & != 0 would also match the other two.
     */
    static final int kMessageSoundAsterisk = 268435456;
    static final int kMessageSoundExclamation = 536870912;
    static final int kMessageSoundHand = 805306368;
    /**
     * The mask's value is 0xF0000000, which includes the int sign bit, and that is why it is
     * negative. Use >>> rather than >> to shift the field down; for example, kMessageSoundOk >>>
     * 28 gives 5.
     */
    static final int kMessageSoundMask = -268435456;
    static final int kMessageSoundOk = 1342177280;
    static final int kMessageSoundQuestion = 1073741824;
    static final int kMessageThemeBackground = 512;
    /**
     * The messaging query states share numbers with its result codes: kMessagingQueryCompleted and
     * kMessagingQueryUnknownError are both 3, and Initialized and Ok are both 0.
     */
    static final int kMessagingQueryCompleted = 3;
    static final int kMessagingQueryFailed = 2;
    static final int kMessagingQueryInitialized = 0;
    static final int kMessagingQueryOk = 0;
    static final int kMessagingQueryRunning = 1;
    static final int kMessagingQueryStarted = 1;
    static final int kMessagingQueryUnknownError = 3;
    static final int kMissingContextError = 3;
    static final int kMissingEncryptionError = 4;
    static final int kNetworkConnected = 0;
    static final int kNetworkDisconnected = 1;
    static final int kNoError = 0;
    static final int kNotConnectedError = 10;
    static final int kNotUpdateableError = 7;
    static final int kNsmSession = 1;
    static final int kOS2 = 4;
    static final int kOS2OS = 3;
    static final int kOffice365SchoolsItems = 29;
    static final int kOneDriveOffice365Items = 27;
    static final int kOneNoteOffice365Items = 28;
    static final int kOperationFailedError = 12;
    static final int kParsingError = 1;
    /**
     * The PIN result values come in pairs on 0 and 1 (Unresolved/Resolved, Uncleared/Cleared on 0
     * and 2), and the query states run Initialized 0, Running and Started 1, Failed 2, Completed
     * 3, Aborted 4.
     */
    static final int kPinClear = 2;
    static final int kPinCleared = 2;
    static final int kPinQueryAborted = 4;
    static final int kPinQueryCompleted = 3;
    static final int kPinQueryFailed = 2;
    static final int kPinQueryInitialized = 0;
    static final int kPinQueryRunning = 1;
    static final int kPinQueryStarted = 1;
    static final int kPinResolved = 1;
    static final int kPinUncleared = 0;
    static final int kPinUnresolved = 0;
    static final int kPinUpdateFailed = 4;
    static final int kPinUpdateSucceeded = 3;
    static final int kPlayVideo = 4;
    static final int kProductName = 3;
    static final int kProductShortName = 4;
    /**
     * The QandA lifecycle values (Initialized 0, Attached 1, Detached 2, Aborted 3) reuse the same
     * small numbers as the outcome values, such as Answered 1, NotAnswered 2, Selected and
     * TimedOut 3, Correct 4 and Wrong 5.
     */
    static final int kQandAAborted = 3;
    /**
     * Each QandA command-mask value is one power of two from 1 (ShowDialog) to 524288 (Excluded),
     * twenty bits in all, declared in name order rather than bit order, with kQandACmdMaskNone =
     * 0. They combine with |: ShowDialog | TimeLimit | QuizMode = 1 | 16 | 32768 = 32785.
     */
    static final int kQandAAnswerCmdMask = 2;
    static final int kQandAAnswerDialogShownAtStudent = 7;
    static final int kQandAAnswerTimeCmd = 113;
    static final int kQandAAnswered = 1;
    static final int kQandAAnsweredCorrectly = 0;
    static final int kQandAAnsweredIncorrectly = 1;
    static final int kQandAAssessmentCorrect = 0;
    static final int kQandAAssessmentIncorrect = 1;
    /**
     * The team-assignment methods are Randomly 0, FromList 1, FromGroups 2 and FromExistingTeams
     * 3.
     */
    static final int kQandAAssignTeamsFromExistingTeams = 3;
    static final int kQandAAssignTeamsFromGroups = 2;
    static final int kQandAAssignTeamsFromList = 1;
    static final int kQandAAssignTeamsRandomly = 0;
    static final int kQandAAttached = 1;
    static final int kQandACmdMaskNone = 0;
    static final int kQandACorrect = 4;
    static final int kQandADetached = 2;
    static final int kQandAEnableEditCmdMask = 8;
    static final int kQandAEnableResponsesCmdMask = 4;
    /**
     * The answer modes kQandAEnterAnswer 0, kQandAFirstToAnswer 1 and kQandAPotLuck 2 do not match
     * the question types below, where FirstToAnswer is 0 and EnterAnswer is 1. Converting from one
     * set to the other needs a mapping, not a shared number.
     */
    static final int kQandAEnterAnswer = 0;
    static final int kQandAExcludedCmdMask = 524288;
    static final int kQandAFirstToAnswer = 1;
    static final int kQandAHighlightedInRandomSelect = 2;
    static final int kQandAIndividualQuestion = 1;
    static final int kQandAInfiniteBounces = 0;
    static final int kQandAInitialized = 0;
    static final int kQandAInvalidPeerReview = 2;
    static final int kQandANotAnswered = 2;
    static final int kQandAOtherStudentCorrect = 0;
    static final int kQandAOtherStudentIncorrect = 1;
    static final int kQandAPeerAssessCmd = 115;
    static final int kQandAPeerAssessModeCmdMask = 16384;
    static final int kQandAPlaySoundCmdMask = 262144;
    static final int kQandAPotLuck = 2;
    static final int kQandAQuestionTypeEnterAnswer = 1;
    static final int kQandAQuestionTypeFirstToAnswer = 0;
    static final int kQandAQuestionTypePotLuck = 2;
    static final int kQandAQuestionTypeTeamEnterAnswer = 4;
    static final int kQandAQuestionTypeTeamFirstToAnswer = 3;
    static final int kQandAQuizHintCmdMask = 131072;
    static final int kQandAQuizModeCmdMask = 32768;
    static final int kQandAQuizQuestionCmdMask = 65536;
    static final int kQandAResponsesCmdMask = 512;
    static final int kQandAResults = 13;
    static final int kQandARoundCmdMask = 64;
    static final int kQandASelected = 3;
    static final int kQandASetStudentStateCmdMask = 2048;
    static final int kQandASetStudentTabCmdMask = 4096;
    static final int kQandAShowAllResponses = -1;
    static final int kQandAShowDialogCmdMask = 1;
    static final int kQandAStatusMessageCmdMask = 8192;
    /**
     * The student change values are single bits: SelectedStateChanged 1, AnswerTimeChanged 2,
     * PositionInListChanged 4 and AnswerStateChanged 8. kQandAStudentStatesNone = 0 means no
     * change.
     */
    static final int kQandAStudentAnswerStateChanged = 8;
    static final int kQandAStudentAnswerTimeChanged = 2;
    static final int kQandAStudentAnswered = 0;
    static final int kQandAStudentAssessedPeer = 2;
    static final int kQandAStudentExcluded = 2;
    static final int kQandAStudentHasRandomIndicator = 4;
    static final int kQandAStudentInfoCmdMask = 1024;
    static final int kQandAStudentPositionInListChanged = 4;
    static final int kQandAStudentSelected = 1;
    static final int kQandAStudentSelectedStateChanged = 1;
    static final int kQandAStudentSelectedStateNone = 0;
    static final int kQandAStudentStatesNone = 0;
    static final int kQandAStudentTimedOut = 1;
    static final int kQandAStudents = 10;
    static final int kQandATeamDetailsCmdMask = 128;
    static final int kQandATeamMembers = 12;
    static final int kQandATeamPointCmdMask = 256;
    static final int kQandATeamQuestion = 0;
    static final int kQandATeams = 11;
    static final int kQandAThinkingTimeCmdMask = 32;
    static final int kQandATimeLessThan5secsAlert = 6;
    static final int kQandATimeLimitCmdMask = 16;
    static final int kQandATimedOut = 3;
    static final int kQandATimedoutCmd = 114;
    static final int kQandAWrong = 5;
    static final int kRandomStudentAlreadyInProgress = 1;
    static final int kRandomStudentFinalIteration = 0;
    static final int kRandomStudentNoError = 0;
    static final int kRandomStudentNormalIteration = 1;
    static final int kRdpProtocol = 3;
    static final int kRdpSession = 3;
    static final int kRecentComputers = 4;
    /**
     * The remote result codes share several values with the session and PIN constants:
     * kRemoteAuthenticationFailed 5 equals kAuthenticationFailed, kRemoteInvalidatedSecurity 15
     * equals kInvalidatedSecurity, and kRemoteRejectedPin 24 equals kInvalidPin.
     */
    static final int kRemoteAccepted = 0;
    static final int kRemoteAlreadyConnected = 1;
    static final int kRemoteAuthenticationFailed = 5;
    static final int kRemoteCannotWriteToLogFile = 11;
    static final int kRemoteDeactivated = 3;
    static final int kRemoteFullyConnected = 16;
    static final int kRemoteInvalidatedSecurity = 15;
    static final int kRemoteLoggedOff = 6;
    static final int kRemoteLoggedOn = 19;
    static final int kRemoteNoLoginReceived = 17;
    static final int kRemoteNoSelectReceived = 18;
    static final int kRemoteNoSmartcardProvider = 22;
    static final int kRemoteNotTechConsole = 21;
    static final int kRemoteProductIncompatible = 12;
    static final int kRemoteProductVersionIncompatible = 13;
    static final int kRemoteReceivingShow = 7;
    static final int kRemoteRejected = 2;
    static final int kRemoteRejectedPin = 24;
    static final int kRemoteTimedOut = 10;
    static final int kRemoteTutorOnly = 14;
    static final int kRemoteUnavailable = 4;
    static final int kRemoteUnsupportedEncryption = 8;
    static final int kRemoteWrongChannel = 23;
    static final int kRemoteWrongUser = 20;
    static final int kRendererAllocFailed = 1;
    static final int kRendererNewData = 0;
    static final int kRendererOperationFailed = 2;
    static final int kRendererThread = 2;
    static final int kRequestBatteryCmd = 45;
    static final int kRequestWlanCmd = 46;
    static final int kScreenSharingNative = 2;
    static final int kScreenSharingNone = 0;
    static final int kScreenSharingUtils = 1;
    static final int kSettingsRejectedWrongApp = 0;
    static final int kSettingsRejectedWrongPassword = 1;
    static final int kSettingsUpdateCmd = 64;
    static final int kSolaris = 18;
    static final int kStoredComputers = 2;
    /**
     * The string indices run from kStringYouScoredAPoint 0 to kStringMyRecordings 10 without a
     * gap, so an 11-entry table can hold them.
     */
    static final int kStringCorrectButExcluded = 1;
    static final int kStringIncorrectAndExcluded = 4;
    static final int kStringLostPointAndExcluded = 5;
    static final int kStringMyRecordings = 10;
    static final int kStringPeerAssessRewardCorrect = 6;
    static final int kStringPeerAssessRewardIncorrect = 7;
    static final int kStringPointAndExcluded = 2;
    static final int kStringTeamS = 9;
    static final int kStringYouHaveBeenSelected = 8;
    static final int kStringYouLostAPoint = 3;
    static final int kStringYouScoredAPoint = 0;
    static final int kStudent = 1;
    static final int kStudentComputers = 14;
    /**
     * The student-register fields are single bits from Forename 1 to Username 512, so all ten
     * combined give 1023. A value of 0 selects no fields.
     */
    static final int kStudentRegisterClassname = 4;
    static final int kStudentRegisterCustomField1 = 16;
    static final int kStudentRegisterCustomField2 = 32;
    static final int kStudentRegisterForename = 1;
    static final int kStudentRegisterLesson = 128;
    static final int kStudentRegisterRoom = 256;
    static final int kStudentRegisterStudentID = 8;
    static final int kStudentRegisterSurname = 2;
    static final int kStudentRegisterTeacher = 64;
    static final int kStudentRegisterUsername = 512;
    /**
     * The survey states are NotSent 0, InProgress 1, Complete 2 and Cancelled 3. The response
     * states reuse 0 to 3 for NotParticipating, Pending, Received and Failed.
     */
    static final int kSurveyAnswers = 18;
    static final int kSurveyCancelled = 3;
    static final int kSurveyComplete = 2;
    static final int kSurveyInProgress = 1;
    static final int kSurveyNotSent = 0;
    static final int kSurveyQuestions = 17;
    static final int kSurveyResponseFailed = 3;
    static final int kSurveyResponseNotParticipating = 0;
    static final int kSurveyResponsePending = 1;
    static final int kSurveyResponseReceived = 2;
    static final int kSurveyResultUpdatedCmd = 57;
    static final int kSuse = 20;
    static final int kSysInfoCmd = 8;
    static final int kThumbnailAborted = 5;
    static final int kThumbnailAttached = 2;
    static final int kThumbnailAttaching = 1;
    static final int kThumbnailDetached = 4;
    static final int kThumbnailDetaching = 3;
    static final int kThumbnailInitialized = 0;
    static final int kThumbnailPixelFormatRGB555 = 0;
    static final int kThumbnailPixelFormatRGB565 = 1;
    /**
     * The transport states are Initializing 0, Opened 1, Aborted 2 and Closed 3. Unlike the
     * session states, the two end states here are adjacent at 2 and 3.
     */
    static final int kTransportAborted = 2;
    static final int kTransportClosed = 3;
    static final int kTransportInitializing = 0;
    static final int kTransportOpened = 1;
    static final int kTutorIsSendingWinDataError = 5;
    static final int kUbuntu = 19;
    /**
     * All the Undefined values in this block are 0, so a zeroed field reads as undefined for each
     * of these groups.
     */
    static final int kUndefinedArch = 0;
    static final int kUndefinedCmd = 0;
    static final int kUndefinedOS = 0;
    static final int kUndefinedProtocol = 0;
    static final int kUndefinedTransport = 0;
    static final int kUndefinedVariant = 0;
    static final int kUnknownEncryptionError = 2;
    static final int kUnknownError = -1;
    static final int kUnknownTokenError = 6;
    static final int kUnlimitedColor = 0;
    static final int kValidatePinSession = 1;
    static final int kVideoHintCmd = 32;
    static final int kVideoHintFadeLogout = 2;
    static final int kVideoHintFrameBegin = 1;
    static final int kVideoHintFrameEnd = 0;
    static final int kViewScaledToFit = 1;
    static final int kViewShare = 0;
    static final int kViewShow = 1;
    static final int kVncProtocol = 2;
    static final int kVncSession = 2;
    static final int kWarningIcon = 3;
    static final int kWarningSeverity = 2;
    /**
     * The web-control commands take 124 to 128 (0x7c to 0x80), right after kPluginPollCmd 0x7b.
     * The application-control run then continues at 0x81.
     */
    static final int kWebControlApprovedOnlyCmd = 126;
    static final int kWebControlBlockRestrictedCmd = 127;
    static final int kWebControlFilterCmd = 128;
    static final int kWebControlItems = 23;
    static final int kWebControlRestrictAllCmd = 124;
    static final int kWebControlUnrestrictedCmd = 125;
    static final int kWindows10 = 17;
    static final int kWindows16OS = 1;
    static final int kWindows2000 = 7;
    static final int kWindows2003 = 9;
    static final int kWindows2008 = 11;
    static final int kWindows2012 = 14;
    static final int kWindows2012R2 = 16;
    static final int kWindows7 = 12;
    static final int kWindows8 = 13;
    static final int kWindows81 = 15;
    static final int kWindows95 = 1;
    static final int kWindows95OS = 2;
    static final int kWindows98 = 2;
    static final int kWindowsCE = 5;
    static final int kWindowsCEOS = 5;
    static final int kWindowsME = 3;
    static final int kWindowsNT = 6;
    static final int kWindowsOS = 4;
    static final int kWindowsRTOS = 12;
    static final int kWindowsStoreApplications = 25;
    static final int kWindowsVista = 10;
    static final int kWindowsXP = 8;
    static final int kWlanStatus = 2;
    static final int kX64Arch = 2;
    static final int kX86Arch = 1;

    /**
     * The tag numbers are declared in name order, not numeric order. The smallest values are
     * spread across the list (tagObjectID 0, tagClassID 1, tagToken 2, tagNode 3, tagType 4), so
     * checking whether a new tag number is free means searching the whole block.
     */
    static final int tagAbortReason = 447;
    static final int tagAcceptedLicenceTypes = 444;
    static final int tagAccessToken = 440;
    static final int tagAcknowledgeCount = 194;
    static final int tagAcknowledgeTime = 192;
    static final int tagAction = 42;
    static final int tagAddChatToJournal = 161;
    static final int tagAddress = 15;
    static final int tagAesActive = 111;
    static final int tagAlignment = 463;
    static final int tagAllowHuge = 378;
    static final int tagAnnouncerAppType = 209;
    static final int tagAnswer = 308;
    static final int tagAnswerButtonEnabled = 306;
    static final int tagAnswerEditEnabled = 307;
    static final int tagAnswerIsCaseSensitive = 361;
    static final int tagAnswerMode = 315;
    static final int tagAnswerResult = 326;
    static final int tagAnswerTime = 325;
    static final int tagAnswerTimeLimit = 324;
    static final int tagAnswerTimeLimitEnabled = 323;
    static final int tagAppType = 55;
    static final int tagApplicationControlAction = 424;
    static final int tagApplicationControlItems = 425;
    static final int tagApplicationControlMode = 422;
    static final int tagAscendingOrderName = 380;
    static final int tagAscendingOrderSize = 379;
    static final int tagAscendingOrderTime = 381;
    static final int tagAttributes = 259;
    static final int tagAuthenticatorType = 435;
    static final int tagAutoBounceEnabled = 344;
    static final int tagAutoHide = 394;
    static final int tagAwaitUserAcknowledgement = 93;
    static final int tagAzureClientIdentifier = 448;
    static final int tagBatteryLevel = 283;
    static final int tagBitsPerSample = 495;
    static final int tagBlankScreen = 214;
    static final int tagBlob = 23;
    static final int tagBlockSize = 269;
    static final int tagBlocksLeft = 270;
    static final int tagBounceAvailable = 329;
    static final int tagBouncePosition = 328;
    static final int tagBroadcastFlags = 188;
    static final int tagBuildSpec = 81;
    static final int tagBytesTransfered = 276;
    static final int tagCDDVDAccessMode = 481;
    static final int tagCDDVDAllowExecutables = 482;
    static final int tagCanDeclineChat = 159;
    static final int tagCanDoApplicationControl = 423;
    static final int tagCanDoAudio = 105;
    static final int tagCanDoCDControl = 486;
    static final int tagCanDoChatEx = 109;
    static final int tagCanDoChecksum = 107;
    static final int tagCanDoClipData = 108;
    static final int tagCanDoCompression = 101;
    static final int tagCanDoDesEncrypt = 106;
    static final int tagCanDoDeviceControl = 480;
    static final int tagCanDoDropbox = 151;
    static final int tagCanDoEcho = 100;
    static final int tagCanDoExtDeltaFileTransfer = 112;
    static final int tagCanDoFileTransfer = 150;
    static final int tagCanDoFrames = 141;
    static final int tagCanDoFunctionKeys = 149;
    static final int tagCanDoInventory = 114;
    static final int tagCanDoLListFiles = 98;
    static final int tagCanDoLockMouseAndKeyboard = 148;
    static final int tagCanDoLogOn = 478;
    static final int tagCanDoLogOut = 479;
    static final int tagCanDoLogin = 104;
    static final int tagCanDoMouseWheel = 119;
    static final int tagCanDoMuteSound = 488;
    static final int tagCanDoOneNoteJournal = 467;
    static final int tagCanDoPin = 132;
    static final int tagCanDoPowerOff = 476;
    static final int tagCanDoPowerOn = 475;
    static final int tagCanDoQandA = 298;
    static final int tagCanDoReboot = 477;
    static final int tagCanDoRewards = 493;
    static final int tagCanDoSListFiles = 97;
    static final int tagCanDoSecKey2 = 118;
    static final int tagCanDoShow = 507;
    static final int tagCanDoSmartcardAuth = 128;
    static final int tagCanDoStudentUI = 492;
    static final int tagCanDoSysInfo = 103;
    static final int tagCanDoUSBControl = 487;
    static final int tagCanDoUnicodeKey = 292;
    static final int tagCanDoViewControl = 144;
    static final int tagCanDoViewShare = 143;
    static final int tagCanDoViewWatch = 142;
    static final int tagCanDoWebControl = 418;
    static final int tagCanDoWhiteboard = 472;
    static final int tagCanDoWirelessState = 152;
    static final int tagCanLeaveChat = 160;
    static final int tagCanRequestPrnDriver = 102;
    static final int tagCapsLockOn = 203;
    static final int tagCaption = 44;
    static final int tagCategory = 5;
    static final int tagChannel = 67;
    static final int tagChannelIsUtf8 = 453;
    static final int tagChannelPresent = 66;
    static final int tagChannelSpec = 68;
    static final int tagCharEncoding = 280;
    static final int tagCharacter = 167;
    static final int tagChatAlwaysVisible = 157;
    static final int tagChatClientName = 154;
    static final int tagChatID = 156;
    static final int tagChatMasterIsSilent = 158;
    static final int tagChatMember = 155;
    static final int tagChatTopic = 153;
    static final int tagChecksum = 249;
    static final int tagCipherAlgorithm = 509;
    static final int tagCksPerBlock = 273;
    static final int tagClassID = 1;
    static final int tagClassname = 229;
    static final int tagClearTeamPoints = 359;
    static final int tagClientID = 383;
    static final int tagCloudId = 436;
    static final int tagCloudStorageItem = 446;
    static final int tagCloudStorageType = 430;
    static final int tagCode = 7;
    static final int tagCodePage = 137;
    static final int tagColor = 309;
    static final int tagColorBits = 134;
    static final int tagColorDepth = 184;
    static final int tagColumns = 462;
    static final int tagCommand = 375;
    static final int tagCommandLine = 401;
    static final int tagComputerName = 206;
    static final int tagConnectTime = 77;
    static final int tagContinuing = 263;
    static final int tagCopyright = 428;
    static final int tagCoreVersion = 9;
    static final int tagCount = 60;
    static final int tagCurDirName = 374;
    static final int tagCustomField1 = 231;
    static final int tagCustomField2 = 232;
    static final int tagData = 262;
    static final int tagDataObjects = 437;
    static final int tagDate = 260;
    static final int tagDateTime = 190;
    static final int tagDay = 199;
    static final int tagDepartment = 53;
    static final int tagDescription = 57;
    static final int tagDesiredImageFormat = 416;
    static final int tagDeviceID = 409;
    /**
     * Each disable tag is its capability tag plus 3: Watch 142 to 145, Share 143 to 146, Control
     * 144 to 147.
     */
    static final int tagDisableViewControl = 147;
    static final int tagDisableViewShare = 146;
    static final int tagDisableViewWatch = 145;
    static final int tagDisplayName = 25;
    static final int tagDomain = 473;
    static final int tagDrive = 372;
    static final int tagDriveStatsinMB = 113;
    static final int tagEmail = 396;
    static final int tagEnclosureType = 452;
    static final int tagEncoding = 54;
    static final int tagEncryptLevel = 135;
    static final int tagEntityId = 403;
    static final int tagError = 248;
    static final int tagEventInjectionVersionCode = 516;
    static final int tagExcludeFromRecent = 282;
    static final int tagExcludeIfCorrect = 349;
    static final int tagExcludeIfIncorrect = 351;
    static final int tagExpiryDate = 399;
    static final int tagExtra = 64;
    static final int tagFileList = 267;
    static final int tagFilePermission = 268;
    static final int tagFileSize = 275;
    static final int tagFileSystemItem = 445;
    static final int tagFirst = 377;
    static final int tagFixPrintCapture = 99;
    static final int tagFlags = 47;
    static final int tagFlagsMask = 50;
    static final int tagFontSize = 465;
    static final int tagForename = 227;
    static final int tagFormat = 56;
    static final int tagFreeSpace = 274;
    static final int tagFromDateTime = 186;
    static final int tagFunCaps = 295;
    static final int tagGateway = 30;
    static final int tagGeneratedId = 466;
    static final int tagGroup = 6;
    static final int tagGroupID = 384;
    static final int tagGroupMode = 369;
    static final int tagGroupName = 370;
    static final int tagGroups = 371;
    static final int tagHTML = 464;
    static final int tagHandle = 250;
    static final int tagHandle2 = 251;
    static final int tagHasACPower = 284;
    static final int tagHaveExistingTeams = 360;
    static final int tagHeight = 35;
    static final int tagHelpRequest = 389;
    static final int tagHelpRequestLevel = 393;
    static final int tagHelpRequestMessage = 391;
    static final int tagHelpRequestTime = 392;
    static final int tagHelpRequestUsername = 390;
    static final int tagHostname = 14;
    static final int tagHwnd = 408;
    static final int tagIcon = 72;
    static final int tagImage = 281;
    static final int tagImageBase64 = 426;
    static final int tagImageFormat = 414;
    static final int tagImageMask = 413;
    static final int tagImagePixelFormat = 415;
    static final int tagInactivityTimeout = 96;
    static final int tagIncludeAbsentClients = 489;
    static final int tagInput = 173;
    static final int tagInterval = 76;
    static final int tagInventory = 290;
    static final int tagInventoryBin = 289;
    static final int tagIsConnectable = 490;
    static final int tagIsExcluded = 313;
    static final int tagIsListening = 496;
    static final int tagIsPeerReviewee = 337;
    static final int tagIsRecording = 497;
    static final int tagIsSelected = 312;
    static final int tagIsTouchAvailable = 504;
    static final int tagIsWebSocket = 491;
    static final int tagIterationCount = 514;
    static final int tagJournalItemType = 458;
    static final int tagJournalStarted = 468;
    static final int tagJournalType = 459;
    static final int tagKey = 11;
    static final int tagKeyLength = 515;
    static final int tagKeyPressed = 168;
    static final int tagKeystroke = 166;
    static final int tagKeywords = 421;
    static final int tagLatLong = 451;
    static final int tagLegacyPassword = 94;
    static final int tagLength = 10;
    static final int tagLessonObjectives = 245;
    static final int tagLessonOutcome = 246;
    static final int tagLessonRoom = 243;
    static final int tagLessonTeacher = 244;
    /**
     * The lesson tags 242 to 246 follow the same order as the kLesson bits, so tag = 242 + the
     * flag's bit index. For example, kLessonTeacher 4 has bit index 2, which gives 244 =
     * tagLessonTeacher.
     */
    static final int tagLessonTitle = 242;
    static final int tagLicenceAuthorisation = 441;
    static final int tagLicenceDaysRemaining = 443;
    static final int tagLicenceValid = 442;
    static final int tagLicenceVersion = 400;
    static final int tagLicensedCount = 398;
    static final int tagLicensee = 397;
    static final int tagLocalAddress = 78;
    static final int tagLocalStudentID = 311;
    static final int tagLockKeyboard = 215;
    static final int tagLockMouse = 216;
    static final int tagLockStudentSoundVolume = 499;
    static final int tagMacAddress = 26;
    static final int tagMacAddressFromGateway = 27;
    static final int tagMacAddressSubstitute = 28;
    static final int tagManufacturer = 404;
    static final int tagMatchName = 83;
    static final int tagMaxBlocks = 271;
    static final int tagMaxFiles = 376;
    static final int tagMaxPacketSize = 90;
    static final int tagMaxPocketSize = 272;
    static final int tagMaxTransportPacket = 89;
    static final int tagMaximum = 49;
    static final int tagMaximumBounceCount = 345;
    static final int tagMaximumSlaveCount = 406;
    static final int tagMaximumStudentSoundVolume = 498;
    static final int tagMessage = 71;
    static final int tagMessageFallback = 70;
    static final int tagMessageID = 51;
    static final int tagMicrophoneActive = 502;
    static final int tagMinimum = 48;
    static final int tagMode = 36;
    static final int tagModel = 405;
    static final int tagMonitorCount = 207;
    static final int tagMonitorInfo = 185;
    static final int tagMonitorMicrophoneActivity = 503;
    static final int tagMonitorSelection = 208;
    static final int tagMonitorSpeakerActivity = 501;
    static final int tagMonth = 200;
    static final int tagMouseButton = 169;
    static final int tagMouseDeltaWheel = 172;
    static final int tagMousePosX = 170;
    static final int tagMousePosY = 171;
    static final int tagMuteSound = 485;
    static final int tagName = 13;
    static final int tagNewPath = 256;
    static final int tagNextRoundAvailable = 320;
    static final int tagNoLocalControl = 165;
    static final int tagNoRemoteControl = 164;
    static final int tagNode = 3;
    static final int tagNsm1100OrLater = 131;
    static final int tagNsm700OrLater = 110;
    static final int tagNsm850OrLater = 116;
    static final int tagNsm900OrLater = 120;
    static final int tagNsm910OrLater = 123;
    static final int tagNsmCanDoRemoteCmd = 121;
    static final int tagNss1050OrLater = 129;
    static final int tagNss700OrLater = 115;
    static final int tagNss750OrLater = 117;
    static final int tagNss800OrLater = 122;
    static final int tagNss802OrLater = 124;
    static final int tagNss850OrLater = 125;
    static final int tagNss900OrLater = 126;
    static final int tagNss950OrLater = 127;
    static final int tagNumLockOn = 204;
    static final int tagObjectID = 0;
    static final int tagOccurence = 198;
    static final int tagOemName = 31;
    static final int tagOffice365SchoolsAccessToken = 433;
    static final int tagOffset = 253;
    static final int tagOffsetHigh = 254;
    static final int tagOneDriveAccessToken = 432;
    static final int tagOneNoteAccessToken = 434;
    static final int tagOneNoteClientUrl = 455;
    static final int tagOneNoteWebUrl = 456;
    static final int tagOnlySelectOnce = 347;
    static final int tagOnlyShowPlacedStudents = 353;
    static final int tagOpenMode = 264;
    static final int tagOperatorName = 189;
    static final int tagOrganisation = 395;
    static final int tagPackageId = 80;
    static final int tagPackageName = 79;
    static final int tagPage = 460;
    static final int tagPalSize = 136;
    static final int tagPalette = 183;
    static final int tagParentToken = 457;
    static final int tagPassword = 20;
    static final int tagPath = 255;
    static final int tagPeerChannel = 388;
    static final int tagPeerIsCorrectCount = 334;
    static final int tagPeerIsIncorrectCount = 335;
    static final int tagPeerName = 386;
    static final int tagPeerReview = 332;
    static final int tagPeerReviewOn = 330;
    static final int tagPeerReviewResult = 333;
    static final int tagPeerReviewed = 331;
    static final int tagPeerRevieweeToken = 336;
    static final int tagPeerUsername = 387;
    static final int tagPendingCount = 225;
    static final int tagPin = 291;
    static final int tagPlatform = 85;
    static final int tagPlatformArch = 88;
    static final int tagPlatformOS = 86;
    static final int tagPlatformVariant = 87;
    static final int tagPlaySound = 73;
    static final int tagPort = 16;
    static final int tagPosition = 327;
    static final int tagPrefix = 22;
    static final int tagPreviousDisplayName = 454;
    static final int tagPrivacyPolicyUrl = 427;
    static final int tagProcessId = 412;
    static final int tagProductCode = 75;
    static final int tagProductName = 32;
    static final int tagProductShortName = 33;
    static final int tagProductVer = 29;
    static final int tagProtocol = 18;
    static final int tagProtocolVer = 91;
    static final int tagPublishTutor = 84;
    static final int tagPunishForIncorrect = 350;
    static final int tagQandACmdMask = 299;
    static final int tagQuestionMode = 316;
    static final int tagQuestionType = 317;
    static final int tagQuickLaunchType = 402;
    static final int tagRandomSelectCount = 346;
    static final int tagRandomStudentCount = 362;
    static final int tagRandomStudentIterationCount = 364;
    static final int tagRandomStudentIterationInterval = 365;
    static final int tagRandomStudentIterationsLeft = 366;
    static final int tagRandomStudentSelectedStudents = 367;
    static final int tagRandomStudentSoundEnabled = 363;
    static final int tagRandomTeamCount = 358;
    static final int tagRealName = 24;
    static final int tagReason = 74;
    static final int tagReceiveBuffers = 92;
    static final int tagReceiveTime = 191;
    static final int tagRecipientCount = 193;
    static final int tagReconnectActive = 277;
    static final int tagReconnectAddress = 278;
    static final int tagReconnectGuid = 279;
    /**
     * For Forename through CustomField2, tagRegister = 234 + the bit index of the matching
     * kStudentRegister flag; for example, Classname 4 has bit index 2, which gives 236. Username
     * breaks this pattern, since its tag is 233 while its flag is bit 9 (512).
     */
    static final int tagRegisterClassname = 236;
    static final int tagRegisterCustomField1 = 238;
    static final int tagRegisterCustomField2 = 239;
    static final int tagRegisterForename = 234;
    static final int tagRegisterResponseStatus = 241;
    static final int tagRegisterStudentID = 237;
    static final int tagRegisterSurname = 235;
    static final int tagRegisterUsername = 233;
    static final int tagRejectCode = 58;
    static final int tagRejectString = 59;
    static final int tagRemonstrating = 385;
    static final int tagRemotePath = 257;
    /**
     * The remote-screen tags run from 174 to 181 without a gap: CacheSize, ColorBits, PalSize,
     * Width, Height, BigCache, XOffset, YOffset.
     */
    static final int tagRemoteScreenBigCache = 179;
    static final int tagRemoteScreenCacheSize = 174;
    static final int tagRemoteScreenColorBits = 175;
    static final int tagRemoteScreenHeight = 178;
    static final int tagRemoteScreenPalSize = 176;
    static final int tagRemoteScreenWidth = 177;
    static final int tagRemoteScreenXOffset = 180;
    static final int tagRemoteScreenYOffset = 181;
    static final int tagResetCompressor = 139;
    static final int tagResponses = 339;
    static final int tagResult = 61;
    static final int tagRewardChange = 296;
    static final int tagRewardCount = 297;
    static final int tagRewardForCorrect = 348;
    static final int tagRoom = 65;
    static final int tagRoomID = 382;
    static final int tagRoswellClient = 133;
    static final int tagRotation = 368;
    static final int tagRoundNumber = 319;
    static final int tagRows = 461;
    static final int tagSISId = 449;
    static final int tagSamplesPerSecond = 494;
    static final int tagScale = 37;
    static final int tagScreenScrape = 213;
    static final int tagScrollLockOn = 205;
    static final int tagSecretKeyAlgorithm = 508;
    static final int tagSecretKeyAlgorithmSpec = 512;
    static final int tagSecurityKey = 82;
    static final int tagSeed = 62;
    static final int tagSeekHow = 266;
    static final int tagSeekPos = 265;
    static final int tagSendScreen = 162;
    static final int tagSender = 69;
    static final int tagSerialNumber = 95;
    static final int tagSession = 21;
    static final int tagSettingsKey = 513;
    static final int tagSeverity = 518;
    static final int tagShow = 211;
    static final int tagShowFlags = 212;
    static final int tagShowQandADialog = 304;
    static final int tagShowRandomIndicator = 314;
    static final int tagShowResponses = 305;
    static final int tagShowResultsAtStudents = 352;
    static final int tagShowStudentUI = 506;
    static final int tagShowSurveyEnabled = 224;
    static final int tagSignInStatus = 438;
    static final int tagSignedIn = 247;
    static final int tagSize = 252;
    static final int tagSizeInMB = 373;
    static final int tagSound = 318;
    static final int tagSpeakerActive = 500;
    static final int tagSpeculativeLogin = 140;
    static final int tagStorageProvider = 439;
    static final int tagStudentHasRegistered = 240;
    static final int tagStudentID = 230;
    static final int tagStudentName = 310;
    static final int tagStudentSelectedState = 343;
    static final int tagStudentSoundEnabled = 355;
    static final int tagStudentSoundVolume = 357;
    static final int tagStudentStateMask = 342;
    static final int tagStudentsInfo = 340;
    static final int tagStudentsState = 341;
    static final int tagSubnetMask = 474;
    static final int tagSurname = 228;
    static final int tagSurvey = 217;
    static final int tagSurveyAnswerKey = 221;
    static final int tagSurveyAnswerType = 223;
    static final int tagSurveyAnswers = 220;
    static final int tagSurveyQuestion = 219;
    static final int tagSurveyResponseStatus = 226;
    static final int tagSurveyResult = 218;
    static final int tagSurveyTotals = 222;
    static final int tagTargetAppType = 210;
    static final int tagTeamDetails = 338;
    static final int tagTeamMemberCount = 303;
    static final int tagTeamMembers = 302;
    static final int tagTeamName = 300;
    static final int tagTeamToken = 301;
    static final int tagTempPath = 258;
    static final int tagText = 45;
    static final int tagThinClient = 130;
    static final int tagThinkingTime = 322;
    static final int tagThinkingTimeEnabled = 321;
    static final int tagTime = 261;
    static final int tagTimeInterval = 517;
    static final int tagTimeout = 46;
    static final int tagTiming = 195;
    static final int tagTitle = 407;
    static final int tagToDateTime = 187;
    static final int tagToken = 2;
    static final int tagTool = 471;
    static final int tagTransactionID = 410;
    static final int tagTransactionResponse = 411;
    static final int tagTransport = 17;
    static final int tagTransportSessionId = 63;
    static final int tagTutorSoundEnabled = 354;
    static final int tagTutorSoundVolume = 356;
    static final int tagType = 4;
    static final int tagURL = 294;
    static final int tagUSBAccessMode = 483;
    static final int tagUSBAllowExecutables = 484;
    static final int tagUSBStorageDevicePresent = 505;
    static final int tagUniqueID = 52;
    static final int tagUpdateRequired = 43;
    static final int tagUseCompression = 163;
    static final int tagUserCancelled = 431;
    static final int tagUsername = 19;
    static final int tagUsernames = 450;
    static final int tagUtilsInjectionKey = 510;
    static final int tagUtilsLegacyKey = 511;
    static final int tagValidatePin = 293;
    static final int tagValue = 12;
    static final int tagVendorUrl = 429;
    static final int tagVersion = 8;
    static final int tagVideoHint = 182;
    static final int tagViewCacheSize = 138;
    static final int tagWebControlAction = 419;
    static final int tagWebControlItems = 420;
    static final int tagWebControlMode = 417;
    static final int tagWebFilter = 519;
    static final int tagWeekDays = 196;
    static final int tagWeekParity = 197;
    static final int tagWhiteboardLeader = 470;
    static final int tagWhiteboardMouseEvent = 469;
    static final int tagWidth = 34;
    static final int tagWlanAddress = 288;
    static final int tagWlanLevel = 286;
    static final int tagWlanName = 285;
    static final int tagWlanType = 287;
    /**
     * The coordinate tags run 38 to 41 in the order X, Y, Xdelta, Ydelta, while the mouse tags are
     * separate at 169 to 172 (Button, PosX, PosY, DeltaWheel).
     */
    static final int tagX = 38;
    static final int tagXdelta = 40;
    static final int tagY = 39;
    static final int tagYdelta = 41;
    /**
     * The date tags Day 199, Month 200, Year 201 and Zone 202 are consecutive and are followed
     * directly by the lock-state tags CapsLockOn 203, NumLockOn 204 and ScrollLockOn 205.
     */
    static final int tagYear = 201;
    static final int tagZone = 202;
}
