/*
 * Runs an in-game shop whose purchases are paid for by sending a text message. open sets the
 * option list and the mode. update is called once per frame: it reads keys and moves through a
 * small state machine (list, description prompt, already owned, success, send failed, sending,
 * equip question, notice), and paint draws the screen for the current state. Most fields are
 * static, so the option list, selection, wrapped prompt and per-item purchase counts are shared by
 * the single instance from getInstance. A successful send grants the reward, marks one-time items
 * with a negative count and saves through Achievements.
 */
import javax.microedition.lcdui.Graphics;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import net.kichhoat.SmsConnector;

public final class SmsPurchaseMenu {
   
    /**
     * True only while update is inside the send step of state 5.
     */
    public static boolean sending = false;
    /**
     * Purchase record indexed by option id 0..10. A negative value (set to -100) marks a one-time
     * item as owned; consumables 2, 3 and 4 go back to 0 after each grant.
     */
    public static byte[] purchaseCounts = new byte[11];
    
    /**
     * Indexed by option id, like the description table below, where entries 6 to 9 are empty
     * strings.
     */
    private static final String[] rewardNames = new String[]{
        "Mở toàn bộ Map", "Nhận được kinh nghiệm gấp đôi", "Nhận được 40000 Ngân Lượng", 
        "Hồi sinh tặng cấp", "Nhận được thăng liền 5 cấp", 
        "Nhận được set trang bi Long Hồn", "武器1", "武器2", "武器3", 
        "武器4", "Nhận được nộ khí vô hạn"
    };
    private static final String[] rewardDescriptions = new String[]{
        "Rút Long Nhẫn lên,mở ra toàn bộ câu truyện(tặng thêm 4 loại thần binh : Thánh Hồn nhẫn,Tà Hồn,Ma Hồn khôi, Ma Hồn khải)",
        "Mở Gấp đôi kinh nghiệm(tặng thêm 10000 ngân lượng)",
        "Mua 40000 Ngân Lượng",
        "Hồi sinh tại chỗ,đồng thời tăng lên 3 cấp(tặng 20 giây vô địch)",
        "Đẳng cấp tăng thêm 5 cấp(tặng thêm 10000 ngân lượng)",
        "Mua set trang bị Long Hồn(Viêm Long nhẫn,Cuồng Long,Ma Long khôi,Ma Long khải)",
        "", "", "", "",
        "Mua Nộ khí vô hạn(tặng thêm 10000 ngân lượng)"
    };
    private static final String[] alreadyBoughtTexts = new String[]{
        "Chức năng này đã mở", "Ko cần mua lại"
    };
    
    /**
     * Option id lists in the form that open takes as itemIds.
     */
    public static final byte[] unlockIds = new byte[]{2, 1, 4, 5, 10};
    public static final byte[] fallbackIds = new byte[]{2};
    public static final byte[] extraIds = new byte[]{3};
    
    /**
     * Divisor for the message count in the prompt, so a cost of 4 is shown as 2 messages.
     */
    private static int smsPartCount = 2;
    /**
     * Indexed by option id; only entries 0..10 are reached. Each value is also divided by itself
     * in update, so none may be zero.
     */
    private static byte[] costs = new byte[]{4, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};//smsCosts
    
    public static String statusText;
    public static int defaultColor = 16777215;
    public static String infoText;
    
    /**
     * Output of wrapText: up to 40 rows, filled from index 0 as lineCount grows. showPrompt resets
     * lineCount before each wrap.
     */
    private static char[][] wrappedLines = new char[40][];
    private static byte lineCount;
    /**
     * Number of rows that fit in the 260-pixel text area, computed in showPrompt.
     */
    private static byte visibleLines;
    private static short maxLineWidth;
    /**
     * First wrapped row drawn; update keeps it between 0 and lineCount - visibleLines.
     */
    private static byte scrollOffset;
    /**
     * Current screen: 0 list, 1 description prompt, 2 already owned, 3 success, 4 send failed, 5
     * sending, 7 ask to equip, 8 after a gear notice. State 6 is never set by this class.
     */
    private byte state = 0;
    private static byte selectedIndex;
    private static byte[] options;
    private static byte optionCount;
    /**
     * 0 means the menu was opened as a browsable list. Any other value means one item was opened
     * directly, so leaving a screen closes the menu instead of going back to the list.
     */
    private byte openMode;
    /**
     * Set by every update and cleared when the list is painted, so the list is redrawn only after
     * an update.
     */
    private boolean needsRedraw = true;
    private static SmsPurchaseMenu instance;
    
    
    /**
     * Destination number and message body for the current send, both chosen from the option id in
     * state 5.
     */
    private static String carrierCode;//carrierPrefix
    private static String commandCode;//command
    
    private synchronized int sendSms(String number, String text) {
        String dest = "sms://" + number;
        MessageConnection conn = null;
        try {
            conn = (MessageConnection)SmsConnector.open(dest);
            TextMessage msg = (TextMessage)conn.newMessage("text");
            msg.setAddress(dest);
            msg.setPayloadText(text);
            conn.send(msg);
            conn.close();
            return 1;
        } catch(Exception e) {
            return 0;
        }
    }
    
    private SmsPurchaseMenu() {
    }
    
    public static SmsPurchaseMenu getInstance() {
        if (instance == null) {
            instance = new SmsPurchaseMenu();
        }
        return instance;
    }
    
    private static void buildConfirmTexts() {
        String[] msgs = new String[3];
        StringBuffer sb = new StringBuffer("");
        sb.append(costs[options[selectedIndex]]);
        sb.append("");
        msgs[0] = sb.toString();
        sb = new StringBuffer("Cần gửi ");
        sb.append(costs[options[selectedIndex]] / smsPartCount);
        sb.append("Tin nhắn");
        msgs[1] = sb.toString();
        sb = new StringBuffer(String.valueOf(smsPartCount));
        sb.append(". Đồng ý gửi?");
        msgs[2] = sb.toString();
    }
    
    /**
     * Splits text into rows in wrappedLines, appending from lineCount. A row ends at a CR LF pair,
     * a lone LF or a '$', and the break characters are dropped. A row also ends before the
     * character whose width would push the running total past maxLineWidth. Example: with every
     * character 10 pixels wide and a width of 190, the 20th character brings the total to 200, so
     * the row keeps the first 19 characters and the 20th starts the next row.
     */
    private static void wrapText(char[] text) {
        int lastSplitPos = 0;
        int lineWidth = 0;
        for (int i = 0; i < text.length; ++i) {
            //检查\r\n
            if (text[i] == '\r' && i != text.length - 1 && text[i + 1] == '\n') {
                wrappedLines[lineCount] = new char[i - lastSplitPos];
                for (int j = 0; j < wrappedLines[lineCount].length; ++j) {
                    wrappedLines[lineCount][j] = text[lastSplitPos + j];
                }
                // Skips both break characters. The character after them seeds the new row's width,
                // and the loop's ++i then moves past it, so its width is not added twice.
                lastSplitPos = i + 2;
                ++lineCount;
                i = lastSplitPos;
                if (i < text.length) {
                    lineWidth = TextStyle.font.charWidth(text[i]);
                }
                continue;
            }
            //检查是否有\n或$换行
            if ((text[i] == '\n' || text[i] == '$')) {
                wrappedLines[lineCount] = new char[i - lastSplitPos];
                for (int j = 0; j < wrappedLines[lineCount].length; ++j) {
                    wrappedLines[lineCount][j] = text[lastSplitPos + j];
                }
                lastSplitPos = i + 1;
                ++lineCount;
                i = lastSplitPos;
                if (i < text.length) {
                    lineWidth = TextStyle.font.charWidth(text[i]);
                }
                continue;
            }
            
            lineWidth += TextStyle.font.charWidth(text[i]);
            //检查是否超过最大行宽
            if (lineWidth > maxLineWidth) {
                wrappedLines[lineCount] = new char[i - lastSplitPos];
                for (int j = 0; j < wrappedLines[lineCount].length; ++j) {
                    wrappedLines[lineCount][j] = text[lastSplitPos + j];
                }
                // The overflowing character is not consumed: it becomes the first character of the
                // next row, and its width seeds lineWidth.
                lastSplitPos = i;
                ++lineCount;
                lineWidth = TextStyle.font.charWidth(text[i]);
            }
            
            // The final character closes the last row and is included in it.
            if(i == text.length - 1) {
                wrappedLines[lineCount] = new char[i - lastSplitPos + 1];
                for (int j = 0; j < wrappedLines[lineCount].length; ++j) {
                    wrappedLines[lineCount][j] = text[lastSplitPos + j];
                }
                ++lineCount;
            }
        }
        
    }
    
    /**
     * Clears both message texts and switches Scene to 1.
     */
    public static void resetStatus() {
        infoText = statusText = "";
        Scene.open(1);
    }
    
    /**
     * Chooses the screen for the selected option. Option 4 always goes to the prompt. An owned
     * gear set (ids 5..9 with a negative count) is handed out again through equipGear without a
     * new send. Any other owned item shows the already-owned screen, and everything else shows the
     * description prompt.
     */
    private void confirmSelection() {
        switch (options[selectedIndex]) {
            case 4:
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // an equipment set that was already bought is offered again
                if (purchaseCounts[options[selectedIndex]] < 0) {
                    this.equipGear(options[selectedIndex] - 5);
                    return;
                }
                break;
            default:
                if (purchaseCounts[options[selectedIndex]] < 0) {
                    this.setState(2);
                    return;
                }
                break;
        }
        this.setState(1);
    }
    
    /**
     * Shows itemIds as the option list with the option at index selected; index must lie within
     * itemIds. Mode 0 starts on the list. Any other mode skips the list and acts as if that item
     * had been confirmed.
     */
    public final void open(byte[] itemIds, int mode, byte index) {
        this.openMode = (byte)mode;
        selectedIndex = index;
        options = itemIds;
        optionCount = (byte)itemIds.length;
        this.needsRedraw = true;
        switch (mode) {
            case 0:
                this.setState(0);
                return;
            default:
                this.confirmSelection();
        }
    }
    
    public static int getSelectedOption() {
        return options[selectedIndex];
    }
    
    /**
     * Handles one frame of input for the current state. Returns false when the menu should close
     * and true otherwise; each branch acts only on the first key that matches.
     */
    public final boolean update() {
        this.needsRedraw = true;
        switch (state) {
            case 0:
                // While a SessionState message is up, all other keys are ignored until this key
                // dismisses it.
                if (SessionState.messageShown) {
                    if (GameCanvas.isKeyPressed(12304)) {
                        SessionState.messageShown = false;
                    }
                    break;
                }
                if (GameCanvas.isKeyPressed(8)) {
                    // Up and down wrap around: stepping above 0 selects the last option, and
                    // stepping past the last selects 0.
                    selectedIndex = --selectedIndex < 0 ? (byte)(optionCount - 1) : selectedIndex;
                    break;
                }
                if (GameCanvas.isKeyPressed(4)) {
                    selectedIndex = ++selectedIndex >= optionCount ? (byte)0 : selectedIndex;
                    break;
                }
                // Confirm goes through confirmSelection; the back key returns false, which closes
                // the menu.
                if (GameCanvas.isKeyPressed(4112)) {
                    this.confirmSelection();
                    break;
                }
                if (GameCanvas.isKeyPressed(8192)) {
                    return false;
                }
                break;
            case 1:
                if (GameCanvas.isKeyPressed(4096)) {
                    // sending is only allowed once the text has been scrolled to the end
                    if (lineCount - scrollOffset <= visibleLines) {
                        // Example: with 30 rows and 20 visible, scrollOffset must reach 10. A
                        // prompt of 20 rows or fewer can be sent at once.
                        this.setState(5);
                    }
                    break;
                }
                if (GameCanvas.isKeyPressed(8192)) {
                    if (this.openMode == 0) {
                        this.setState(0);
                        break;
                    }
                    return false;
                }
                if (GameCanvas.isKeyPressed(8)) {
                    scrollOffset = --scrollOffset < 0 ? (byte)0 : scrollOffset;
                    break;
                }
                if (GameCanvas.isKeyPressed(4)) {
                    // Clamps at lineCount - visibleLines, or at 0 when the whole text fits.
                    scrollOffset = ++scrollOffset > lineCount - visibleLines ? (byte)(lineCount - visibleLines > 0 ? lineCount - visibleLines : 0) : scrollOffset;
                }
                break;
            case 2:
                // States 2 and 3 wait for the dismiss key, then return to the list in list mode or
                // close the menu otherwise.
                if (GameCanvas.isKeyPressed(12304)) {
                    if (this.openMode == 0) {
                        this.setState(0);
                        break;
                    }
                    return false;
                }
                break;
            case 3:
                if (GameCanvas.isKeyPressed(12304)) {
                    if (this.openMode == 0) {
                        this.setState(0);
                        break;
                    }
                    return false;
                }
                break;
            case 4:
                // On the failure screen, OK retries the send and Back gives up.
                if (GameCanvas.isKeyPressed(4096)) {
                    this.setState(5);
                    break;
                }
                if (GameCanvas.isKeyPressed(8192)) {
                    if (this.openMode == 0) {
                        this.setState(0);
                        break;
                    }
                    return false;
                }
                break;
            case 7:
                if (GameCanvas.isKeyPressed(4112)) {
                    // Option ids 5..9 map to EquipmentTable set indexes 0..4. OK equips every
                    // piece of the set; Back, in the next branch, puts the same pieces into the
                    // bag instead.
                    int set = options[selectedIndex] - 5;
                    
                    for(int k = 0; k < EquipmentTable.sets[set].length; ++k) {
                        Player.getInstance().equip(EquipmentTable.createItem(EquipmentTable.sets[set][k][0], EquipmentTable.sets[set][k][1], 1));
                    }
                    
                    MessageBox.getInstance().show("Trang bị thành công!".toCharArray(), "Chú ý lưu lại".toCharArray());
                    this.setState(8);
                    break;
                }
                if (GameCanvas.isKeyPressed(8192)) {
                    int set = options[selectedIndex] - 5;
                    
                    for(int k = 0; k < EquipmentTable.sets[set].length; ++k) {
                        Player.getInstance().addToBag(EquipmentTable.createItem(EquipmentTable.sets[set][k][0], EquipmentTable.sets[set][k][1], 1));
                    }
                    
                    MessageBox.getInstance().show("Nhận được trang bị Long Hồn".toCharArray(), "Chú ý lưu lại".toCharArray());
                    this.setState(8);
                }
                break;
            case 8:
                // Dismissing also clears SessionState.messageShown.
                if (GameCanvas.isKeyPressed(12304)) {
                    SessionState.messageShown = false;
                    if (this.openMode == 0) {
                        this.setState(0);
                        break;
                    }
                    return false;
                }
                break;
            // The whole send runs inside this one update call. The sending screen, painted after
            // setState(5), therefore stays up until the send returns.
            case 5:  //sending
                sending = true;
                // Picks the destination by option group: option 0 and the gear sets use one
                // number, options 1 to 4 and 10 use the other.
                switch(options[selectedIndex]) {
                    case 0:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        carrierCode = "8709";
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 10:
                        carrierCode = "8609";
                        break;
                }
                
                // Picks the message body for each option; all five gear sets share one body.
                switch(options[selectedIndex]) {
                    case 0:
                        commandCode =  "DV VDCK 1";
                        break;
                    case 1:
                        commandCode =  "DV VDCK 3";
                        break;
                    case 2:
                        commandCode =  "DV VDCK 2";
                        break;
                    case 3:
                        commandCode =  "DV VDCK 7";
                        break;
                    case 4:
                        commandCode =  "DV VDCK 4";
                        break;
                    case 5:
                        commandCode =  "DV VDCK 5";
                        break;
                    case 6:
                        commandCode =  "DV VDCK 5";
                        break;
                    case 7:
                        commandCode =  "DV VDCK 5";
                        break;
                    case 8:
                        commandCode =  "DV VDCK 5";
                        break;
                    case 9:
                        commandCode =  "DV VDCK 5";
                        break;
                    case 10:
                        commandCode =  "DV VDCK 6";
                }
                
                // A failed send leads to state 4, whose OK key retries by returning here through
                // state 5.
                sent:
                if(this.sendSms(carrierCode, commandCode) == 1) 
                {
                    // Counts this message. The threshold costs[id] / costs[id] is 1 for any
                    // nonzero cost, so the first successful send reaches it: 0 becomes 1, 1 < 1 is
                    // false, and the reward is granted.
                    ++purchaseCounts[options[selectedIndex]];
                    if(purchaseCounts[options[selectedIndex]] < costs[options[selectedIndex]] / costs[options[selectedIndex]]) {
                        this.setState(1);
                    } else {
                        switch(options[selectedIndex]) {
                            case 0:
                                // -100 marks option 0 as owned; isItemZeroDone and
                                // confirmSelection read only the sign.
                                purchaseCounts[options[selectedIndex]] = -100;
                                break;
                            case 1:
                                purchaseCounts[options[selectedIndex]] = -100;
                                Player.getInstance().addMoney(10000);
                                break;
                            case 2:
                                // Consumables are reset to 0 so they can be bought again.
                                purchaseCounts[options[selectedIndex]] = 0;
                                Player.getInstance().addMoney(40000);
                                break;
                            case 3:
                                purchaseCounts[options[selectedIndex]] = 0;
                                // Restores health, raises the level by three and calls
                                // startEffect(0, 0, 500) on the hero.
                                Player.hero.heal(99999);
                                Player.levelUp(3);
                                Player.hero.startEffect(0, 0, 500);
                                break;
                            case 4:
                                purchaseCounts[options[selectedIndex]] = 0;
                                Player.levelUp(5);
                                Player.getInstance().addMoney(10000);
                                break;
                            // equipGear picks the next state itself, so the common ending is skipped
                            case 5:
                                purchaseCounts[options[selectedIndex]] = -100;
                                this.equipGear(options[selectedIndex] - 5);
                                // Saves right after marking the set owned, because this branch
                                // leaves before the common save below.
                                Achievements.getInstance();
                                Achievements.save();
                                break sent;
                            case 6:
                                purchaseCounts[options[selectedIndex]] = -100;
                                this.equipGear(options[selectedIndex] - 5);
                                Achievements.getInstance();
                                Achievements.save();
                                break sent;
                            case 7:
                                purchaseCounts[options[selectedIndex]] = -100;
                                this.equipGear(options[selectedIndex] - 5);
                                Achievements.getInstance();
                                Achievements.save();
                                break sent;
                            case 8:
                                purchaseCounts[options[selectedIndex]] = -100;
                                this.equipGear(options[selectedIndex] - 5);
                                Achievements.getInstance();
                                Achievements.save();
                                break sent;
                            case 9:
                                purchaseCounts[options[selectedIndex]] = -100;
                                this.equipGear(options[selectedIndex] - 5);
                                Achievements.getInstance();
                                Achievements.save();
                                break sent;
                            case 10:
                                purchaseCounts[options[selectedIndex]] = -100;
                                Player.setRage(200);
                                Player.getInstance().addMoney(10000);
                                break;
                        }
                        
                        // Unlocks achievement s21, or s22 when Achievements.variant is nonzero,
                        // then saves and shows the success screen.
                        Achievements.getInstance().unlock("s" + (21 + (Achievements.variant == 0 ? 0 : 1)));
                        Achievements.getInstance();
                        Achievements.save();
                        this.setState(3);
                    }
                } else {
                    this.setState(4);
                }
                
                // Cleared on both outcomes; after it is cleared, SoundPlayer.currentTrack is
                // played again.
                sending = false;
                SoundPlayer.play(SoundPlayer.currentTrack);
                break;
        }
        return true;
    }
    
    /**
     * Gives gear set index (0..4) to the player. If no piece's value at items[type][id][1] exceeds
     * Player.level, state 7 asks whether to equip now. Otherwise every piece goes straight into
     * the bag, a notice is shown and state 8 waits for it to be dismissed.
     */
    private void equipGear(int index) {
        // Loads the table on first use, so sets and items are filled before they are read.
        if(EquipmentTable.sets == null) {
            EquipmentTable.load();
        }
        
        boolean level_ok = true;
        
        for(int i = 0; i < EquipmentTable.sets[index].length; ++i) {
            if(EquipmentTable.items[EquipmentTable.sets[index][i][0]][EquipmentTable.sets[index][i][1]][1] > Player.level) {
                level_ok = false;
                break;
            }
        }
        
        if(level_ok) {
            this.setState(7);
        } else {
            for(int k = 0; k < EquipmentTable.sets[index].length; ++k) {
                Player.getInstance().addToBag(EquipmentTable.createItem(EquipmentTable.sets[index][k][0], EquipmentTable.sets[index][k][1], 1));
            }
            
            MessageBox.getInstance().show("等级不足无法装备".toCharArray(), "物品已保存至背包".toCharArray());
            this.setState(8);
        }
    }
    
    /**
     * Runs the entry work for newState, then records it. States 1 and 2 rebuild the wrapped
     * description for the selected option. Case 1 falls into case 2 and wraps twice, but
     * showPrompt resets lineCount and scrollOffset, so the rows come out the same. States 0 and 8
     * refresh SessionState.
     */
    private void setState(int newState) {
        switch(newState) {
            case -1:
            case 1:
                buildConfirmTexts();
                this.showPrompt(options[selectedIndex]);
            case 2:
                buildConfirmTexts();
                this.showPrompt(options[selectedIndex]);
                break;
            case 0:
                SessionState.refresh();
                break;
            case 8:
                SessionState.refresh();
                break;
        }
        this.state = (byte)newState;
    }
    
    /**
     * Draws the current state on a 240 by 320 area. States 1 to 5 and 7 draw full screens and
     * return. State 0, and state 8 in list mode, fall through to the list drawing at the end,
     * which runs only while needsRedraw is set.
     */
    public final void paint(Graphics g) {
        switch(state) {
            case 0:
                break;
            case 1:
                Renderer.fillBox(g, 5127726, 0, 0, 240, 320);
                g.setColor(16439945);
                // Draws up to visibleLines rows starting at scrollOffset, centred at x 120; anchor
                // 17 is Graphics.TOP | Graphics.HCENTER.
                for(int i = 0; i < visibleLines && i < lineCount; ++i) {
                    g.drawChars(wrappedLines[scrollOffset + i], 0, wrappedLines[scrollOffset + i].length, 120, 30 + i * TextStyle.lineHeight, 17);
                }
                
                // The scroll bar appears only when the text overflows. Thumb size and position
                // scale the track by visibleLines / lineCount. Example: with lineHeight 13, 20
                // visible rows and 30 rows in all, the height is 13*20*20/30 = 173, and at
                // scrollOffset 10 the top is 30 + 13*10*20/30 = 116.
                if(lineCount > visibleLines) {
                    g.drawRect(224, 30, 10, TextStyle.lineHeight * visibleLines - 1);
                    g.fillRect(224, 30 + TextStyle.lineHeight * scrollOffset * visibleLines / lineCount, 10, TextStyle.lineHeight * visibleLines * visibleLines / lineCount);
                }
                
                Renderer.drawText(g, "Theo yêu cầu", 0, 314 - TextStyle.lineHeight, 20, 65280);
                Renderer.drawText(g, "Quay lại", 240, 314 - TextStyle.lineHeight, 24, 65280);
                return;
            case 2:
                Renderer.fillBox(g, 5127726, 0, 0, 240, 320);
                // Owned-item notice: two fixed lines around the vertical centre, 25 pixels apart.
                for(int i = 0; i < alreadyBoughtTexts.length; ++i) {
                    Renderer.drawText(g, alreadyBoughtTexts[i], 120, 160 - TextStyle.halfLineHeight + i * 25, 65, 16439945);
                }
                Renderer.drawText(g, "Quay lại", 2, 314 - TextStyle.lineHeight, 20, 65280);
                return;
            case 3:
                Renderer.fillBox(g, 5127726, 0, 0, 240, 320);
                // The item name is drawn above the success line, with a save reminder below it.
                Renderer.drawText(g, rewardNames[options[selectedIndex]], 120, 152 - TextStyle.halfLineHeight - 20, 17, 16439945);
                Renderer.drawText(g, " thành công", 120, 152 - TextStyle.halfLineHeight, 17, 16439945);
                Renderer.drawText(g, "Chú ý lưu lại", 120, 177 - TextStyle.halfLineHeight, 17, 16711680);
                Renderer.drawText(g, "Quay lại", 2, 314 - TextStyle.lineHeight, 20, 65280);
                return;
            case 4:
                Renderer.fillBox(g, 5127726, 0, 0, 240, 320);
                Renderer.drawText(g, "Gửi ko thành công", 120, 152 - TextStyle.halfLineHeight, 17, 16439945);
                Renderer.drawText(g, "Gửi lại?", 120, 177 - TextStyle.halfLineHeight, 17, 16711680);
                Renderer.drawSoftKeys(g);
                return;
            case 5:
                Renderer.fillBox(g, 5127726, 0, 0, 240, 320);
                Renderer.drawText(g, "Đang gửi tin", 120, 152 - TextStyle.halfLineHeight, 17, 16439945);
                return;
            case 7:
                Renderer.fillBox(g, 5127726, 0, 0, 240, 320);
                Renderer.drawText(g, rewardNames[options[selectedIndex]], 120, 132 - TextStyle.halfLineHeight - TextStyle.lineHeight, 17, 16439945);
                Renderer.drawText(g, " thành công", 120, 152 - TextStyle.halfLineHeight - TextStyle.lineHeight, 17, 16439945);
                Renderer.drawText(g, "Lập tức trang bị?", 120, 152 - TextStyle.halfLineHeight, 17, 16439945);
                // State 7 has no return of its own and ends through the default case.
                Renderer.drawSoftKeys(g);
            default:
                return;
            // In direct mode state 8 draws nothing here; in list mode it redraws the list.
            case 8:
                if (this.openMode != 0) {
                    return;
                }
                break;
        }
        if (!this.needsRedraw) {
            return;
        }
        this.needsRedraw = false;
        Renderer.fillBox(g, 5127726, 0, 0, 240, 320);
        // The selected row is prefixed with "> " and drawn in a different colour from the rest.
        for (int i = 0; i < optionCount; ++i) {
            Renderer.drawText(g, (i == selectedIndex ? "> " : "") + rewardNames[options[i]], 120, 40 + i * 25, 17, i == selectedIndex ? 16711680 : 16439945);
        }
        Renderer.drawSoftKeys(g);
    }
    
    /**
     * Prepares the state 1 prompt. It resets rows and scrolling, sets a 190-pixel wrap width and
     * 260 / lineHeight visible rows, then wraps the description followed by the cost, the message
     * count and smsPartCount. itemId picks the description while the cost comes from the selected
     * option; setState passes the same id. Example: option 0, with cost 4, ends with "4. Cần gửi 2
     * Tin nhắn2. Đồng ý gửi?".
     */
    private void showPrompt(int itemId) {
        lineCount = 0;
        visibleLines = (byte)(260 / TextStyle.lineHeight);
        
        maxLineWidth = 190;
        scrollOffset = 0;
        StringBuffer text = new StringBuffer("");
        text.append(rewardDescriptions[itemId]);
        
        text.append("").append(costs[options[selectedIndex]]).append(". Cần gửi ");
        text.append(costs[options[selectedIndex]] / smsPartCount).append(" Tin nhắn");
        text.append(smsPartCount).append(". Đồng ý gửi?");
        
        wrapText(text.toString().toCharArray());
    }
    
    /**
     * True once option 0 has been bought, that is, its count is negative.
     */
    public static boolean isItemZeroDone() {
        if (purchaseCounts[0] < 0) {
            return true;
        } else
            return false;
    }
    
    /**
     * True once option 10 has been bought, that is, its count is negative.
     */
    public static boolean isItemTenDone() {
        if (purchaseCounts[10] < 0) {
            return true;
        } else
            return false;
    }
    
    public static boolean canSendSms() {
        try {
            MessageConnection conn = null;
            conn.send(null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
}
