package com.bj.fashion.event;

//快递信息
public class DeliveryInformationEvent {
}
